/*
 * Tests the selector applets, opened by short class name, which build tabs or a button grid from
 * the items parameter and ask the host to show the selected item's URL. Navigation is checked with
 * waitFor on the "showDocument url frame" line the host prints, since the document is shown from
 * another thread. The frame is the frame parameter, or "view" when none is given.
 */
package hp.tt.core;

import appletviewer.AppletViewer;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TTSelectorAppletTest extends AppletTestCase {

	@Test
	public void tabsShowTheSelectedItemThenThePressedTab() throws Exception {
		// Items are separated by commas and fields by semicolons: name, label, URL, then flags
		// such as selected.
		TTSelectorApplet applet = (TTSelectorApplet) open("TTTabsApplet", "frame=main",
			"items=home;Home;home.htm;selected,logs;Logs;/logs.htm").getApplet();
		// The selected item's relative URL resolves against the code base and is shown on start.
		waitFor("showDocument " + applet.getCodeBase() + "home.htm main");
		press(applet.m_sel.getComponent(1));
		waitFor("showDocument http://localhost/logs.htm main");
		assertEquals("logs", applet.m_sel.getSelectedByName());
	}

	@Test
	public void buttonPanelLaysOutColumnsAndKeepsPressedButtonSelected() throws Exception {
		AppletViewer viewer = open("TTButtonPanelApplet", "nColumns=3",
			"items=a;A;/a.htm,b;B;/b.htm,c;C;/c.htm,d;D;/d.htm");
		TTSelectorApplet applet = (TTSelectorApplet) viewer.getApplet();
		Component[] buttons = applet.m_sel.getComponents();
		// With nColumns=3 the fourth button wraps to a second row, aligned under the first.
		assertEquals(3, ((GridLayout) applet.m_sel.getLayout()).getColumns());
		assertEquals(buttons[0].getX(), buttons[3].getX());
		assertTrue(buttons[3].getY() > buttons[0].getY());
		press(buttons[2]);
		waitFor("showDocument http://localhost/c.htm view");
		assertTrue(((TTItem) buttons[2]).getSelected());
		assertEquals(2, applet.m_sel.getSelectedIndex());
		Point freed = buttons[1].getLocation(), third = buttons[2].getLocation();
		// Removing b shifts each later button back one slot: c takes b's place and d takes c's.
		script(viewer, "removeItem b\n");
		assertEquals(freed, buttons[2].getLocation());
		assertEquals(third, buttons[3].getLocation());
	}

	@Test
	public void itemsParseFieldsFlagsAndEscapedUrls() throws Exception {
		// <URL> and </URL> wrap a URL that holds separators, whose ";" and "," come out as %3B and
		// %2C. An item with two fields is label and URL, and the label doubles as its name.
		// urlBase replaces the code base for relative URLs, while rooted ones go to its host and
		// "." stays as given. Three's active flag selects it without showing three.htm, so only
		// Four's page is shown.
		TTSelector sel = ((TTSelectorApplet) open("TTTabsApplet", "urlBase=http://localhost:2301/base/",
			"items=n4;Four;<URL>four.htm?a=1;b=2,c</URL>;selected,Three;/three.htm;active,Two;two.htm,n5;Five;.")
			.getApplet()).m_sel;
		assertArrayEquals(new String[] { "Four", "Three", "Two", "Five" }, sel.getLabels());
		assertArrayEquals(new String[] { "http://localhost:2301/base/four.htm?a=1%3Bb=2%2Cc",
			"http://localhost:2301/three.htm", "http://localhost:2301/base/two.htm", "." }, sel.getUrls());
		assertEquals("n4", sel.getName(0));
		assertEquals("Two", sel.getName(2));
		assertEquals("Three", sel.getSelectedByName());
		assertTrue(output().contains("showDocument http://localhost:2301/base/four.htm?a=1%3Bb=2%2Cc view"));
		assertFalse(output().contains("three.htm"));
	}

	@Test
	public void setLabelsAndSetUrlsResizeTheItemList() throws Exception {
		TTSelector sel = ((TTSelectorApplet) open("TTTabsApplet", "items=a;A;a.htm,b;B;b.htm,c;C;c.htm,d;D;d.htm;selected")
			.getApplet()).m_sel;
		// Cutting the labels to two drops c and d. The selected d falls back to b, the last
		// remaining item, whose page is then shown.
		sel.setLabels(new String[] { "X", "Y" });
		assertArrayEquals(new String[] { "X", "Y" }, sel.getLabels());
		assertEquals(1, sel.getSelectedIndex());
		assertTrue(output().contains("b.htm view"));
		assertFalse(output().contains("c.htm"));
		// Three URLs add a third item, labelled "Item 2" from its index.
		sel.setUrls(new String[] { "http://localhost/x.htm", ".", "http://localhost/z.htm" });
		assertArrayEquals(new String[] { "X", "Y", "Item 2" }, sel.getLabels());
		assertArrayEquals(new String[] { "http://localhost/x.htm", ".", "http://localhost/z.htm" }, sel.getUrls());
		sel.setLabels(new String[] { "X", "Y", "Z", "W" });
		assertEquals(4, sel.getCount());
	}

	@Test
	public void scriptRemovesItemsAndSelectsANeighbour() throws Exception {
		// Removing the selected b selects and shows the next item, c. Removing c then selects a,
		// the item before it, and an unknown name is ignored. Selecting a again never shows its
		// page a second time, as the single occurrence of /a.htm confirms.
		AppletViewer viewer = open("TTTabsApplet", "items=a;A;/a.htm,b;B;/b.htm;selected,c;C;/c.htm");
		TTSelector sel = ((TTSelectorApplet) viewer.getApplet()).m_sel;
		script(viewer, "removeItem b\n");
		waitFor("showDocument http://localhost/c.htm view");
		assertEquals("c", sel.getSelectedByName());
		script(viewer, "removeItem c\nremoveItem nothing\naddItem d D /d.htm\nsetSelected d true\n");
		waitFor("showDocument http://localhost/a.htm view");
		waitFor("showDocument http://localhost/d.htm view");
		assertArrayEquals(new String[] { "A", "D" }, sel.getLabels());
		script(viewer, "setSelected a\nremoveItem d\n");
		assertEquals("a", sel.getSelectedByName());
		assertArrayEquals(new String[] { "A" }, sel.getLabels());
		assertEquals(output().indexOf("/a.htm"), output().lastIndexOf("/a.htm"));
		script(viewer, "removeAllItems\n");
		assertEquals(0, sel.getCount());
	}
}
