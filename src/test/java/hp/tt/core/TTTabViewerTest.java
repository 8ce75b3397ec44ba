/*
 * Tests TTTabViewer, which puts a row of tab buttons over panels and shows only the selected tab's
 * panel. Panels added with addFixedPanel are outside the tab list and stay visible whichever tab
 * is chosen.
 */
package hp.tt.core;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TTTabViewerTest extends AppletTestCase {

	@Test
	public void pressingATabShowsItsPanel() {
		TTTabViewer viewer = new TTTabViewer();
		Panel first = new Panel();
		Panel second = new Panel();
		viewer.addTab("One", first);
		viewer.addTab("Two", second);
		Frame frame = new Frame();
		frame.add("North", new Label("Server1"));
		frame.add("Center", viewer);
		frame.setSize(300, 200);
		frame.setVisible(true);
		// The first tab added starts out selected.
		assertSame(first, viewer.getSelectedPanel());
		press(viewer.m_tabs.getComponent(1));
		assertSame(second, viewer.getSelectedPanel());
		assertFalse(first.isVisible());
		assertEquals(1, viewer.getSelectedIndex());
		// At this frame size the tab row takes the top 36 pixels, so the shown panel starts at y =
		// 36.
		assertEquals(new Point(0, 36), second.getLocation());
		frame.dispose();
	}

	@Test
	public void replacePanelKeepsVisibility() {
		TTTabViewer viewer = new TTTabViewer();
		Panel first = new Panel();
		Panel second = new Panel();
		Panel fixed = new Panel();
		viewer.addTab("One", first);
		viewer.addFixedPanel(fixed);
		viewer.addTab("Two", second);
		Panel third = new Panel();
		Panel fourth = new Panel();
		// replacePanel succeeds only for a panel a tab currently holds, and the new panel inherits
		// the old one's visibility, so third is shown and fourth hidden. The already replaced
		// first and the fixed panel both give false.
		assertTrue(viewer.replacePanel(first, third));
		assertTrue(viewer.replacePanel(second, fourth));
		assertSame(third, viewer.getSelectedPanel());
		assertFalse(fourth.isVisible());
		assertFalse(viewer.replacePanel(first, new Panel()));
		assertFalse(viewer.replacePanel(fixed, new Panel()));
		viewer.setSelectedIndex(1);
		assertSame(fourth, viewer.getSelectedPanel());
		assertTrue(fixed.isVisible());
	}
}
