/*
 * Tests the title bar applet and its parts: name and model parameters, the status icon and text,
 * the help button, localized texts through TTi18n, and per-locale encodings. Script lines sent to
 * the viewer change status, help context and name after start.
 */
package hp.tt.core;

import appletviewer.AppletViewer;

import java.awt.Dimension;
import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TTTitleBarTest extends AppletTestCase {

	@Test
	public void titleBarShowsStatusAndHelp() throws Exception {
		// status=4 is shown as Critical, with text taken from the status bundle.
		AppletViewer viewer = open("TTTitleBarApplet", "name=Server1", "model=DL380", "status=4",
			"urlHelp=http://localhost/help.htm");
		TTTitleBar bar = (TTTitleBar) viewer.getApplet().getComponent(0);
		assertEquals("Server1", bar.getName());
		assertEquals("DL380", bar.getModel());
		assertTrue(bar.m_bStatus);
		assertEquals("Status: Critical", bar.m_status.toString(true));
		press(bar.m_help);
		waitFor("showDocument http://localhost/help.htm HPTopToolsHelp");
		// Status -1 turns the status display off, and the quoted argument keeps its space in the
		// name.
		script(viewer, "setStatus -1\nsetHelpContext .\nsetName \"Server Two\"\n");
		assertFalse(bar.m_bStatus);
		assertTrue(output().contains("false"));
		assertEquals("Server Two", bar.getName());
	}

	@Test
	public void defaultTitleBarNeedsNoContext() {
		// Built without an applet, so pressing help must return without throwing.
		TTTitleBar bar = new TTTitleBar();
		bar.setBounds(0, 0, 400, 60);
		assertEquals("Name", bar.getName());
		press(bar.m_help);
	}

	@Test
	public void statusTextFollowsTheLocaleParam() throws Exception {
		TTTitleBar bar = (TTTitleBar) open("TTTitleBarApplet", "locale=fr,FR", "status=4")
			.getApplet().getComponent(0);
		assertEquals("Statut : Critique", bar.m_status.toString(true));
	}

	@Test
	public void statusIconsLoadAndOutOfRangeIsUnknown() throws Exception {
		TTStatus status = ((TTTitleBar) open("TTTitleBarApplet", "status=5").getApplet().getComponent(0)).m_status;
		// Large icons are 20 by 20 and small ones 14 by 14. STATUS_COUNT lies out of range and
		// becomes STATUS_UNKNOWN, and STATUS_INVALID reads as "Unknown".
		assertEquals(new Dimension(20, 20), status.getImageSize(false));
		status.setLarge(false);
		assertEquals(new Dimension(14, 14), status.getImageSize(true));
		status.setStatus(TTStatus.STATUS_COUNT);
		assertEquals(TTStatus.STATUS_UNKNOWN, status.getStatus());
		status.setStatus(TTStatus.STATUS_INVALID);
		assertEquals("Unknown", status.toString(false));
		int[] severities = new int[TTStatus.STATUS_COUNT + 1];
		// Shifted by one, so the severity for STATUS_INVALID lands at index 0.
		for (int i = TTStatus.STATUS_INVALID; i < TTStatus.STATUS_COUNT; i++)
			severities[i + 1] = TTStatus.toSeverity(i);
		assertArrayEquals(new int[] { 999, 5, 3, 2, 0, 1, 4 }, severities);
	}

	@Test
	public void i18nFallsBackToKeyOrDefault() {
		// A missing bundle makes getString return the key or the given default, and getInt the
		// default. A present bundle gives its text, the key for an absent entry, and the default
		// when the text "Critical" is no number.
		TTi18n missing = new TTi18n(Locale.US, "hp.tt.core.NoSuchBundle");
		assertEquals("4", missing.getString("4"));
		assertEquals("dflt", missing.getString("4", "dflt"));
		assertEquals(3, missing.getInt("4", 3));
		TTi18n texts = new TTi18n(Locale.US, "hp.tt.core.TTStatusBundle");
		assertEquals("Critical", texts.getString("4", "dflt"));
		assertEquals("nokey", texts.getString("nokey"));
		assertEquals(3, texts.getInt("4", 3));
	}

	@Test
	public void encodingsPerLocale() {
		// Locales without a listed encoding, such as Hong Kong Chinese or a null locale, get
		// Cp1252. toMbcs leaves ASCII text unchanged.
		assertEquals("JIS", TTi18n.getEncoding(Locale.JAPAN));
		assertEquals("KSC5601", TTi18n.getEncoding(Locale.KOREA));
		assertEquals("GB2312", TTi18n.getEncoding(Locale.CHINA));
		assertEquals("Big5", TTi18n.getEncoding(Locale.TAIWAN));
		assertEquals("Cp1252", TTi18n.getEncoding(new Locale("zh", "HK")));
		assertEquals("Cp1252", new TTi18n(null).getEncoding());
		assertEquals("abc", TTi18n.toMbcs(Locale.JAPAN, "abc"));
	}
}
