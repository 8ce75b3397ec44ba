/*
 * Tests how TTApplet builds server URLs, parses typed parameters, picks a locale, escapes and
 * decodes URLs, nests the wait cursor and keeps per-instance contexts. Each applet is opened from
 * a parameter list through the base class. An explicit http code base keeps its host and port in
 * the expected server URLs. The default code base falls back to a portless local host.
 */
package hp.tt.core;

import com.ms.ui.IUIComponent;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class TTAppletTest extends AppletTestCase {

	/**
	 * The first argument names the applet class, and param is a single name=value parameter.
	 */
	protected TTApplet openApplet(String param) throws Exception {
		return (TTApplet) open("hp.tt.core.TTApplet", param).getApplet();
	}

	@Test
	public void getUrlGivesEachServerUrlForFileAndHttpCodeBases() throws Exception {
		// Indexed by URL id, so the order must follow the ITTContext id values that the loop
		// walks.
		String[] paths = { null, "/x", "/hptt/images/x", "/hptt/apps/devices/TTHMEDS.dll?x", "/hptt/bin/TTHUtil.dll?x",
			"/hptt/bin/PlugInManager.dll?x", "/hptt/bin/PollingConfig.dll?x", "/hptt/apps/alertLog/TTAlertAccess.dll?x",
			"/hptt/apps/reports/?x", "/hptt/bin/TTReports.dll?x" };
		TTApplet http = openApplet("codebase=http://localhost:2301/hptt/");
		// Without a codebase parameter, this applet keeps the viewer's default code base, which
		// the file-case assertions expect.
		TTApplet file = openApplet("width=400");
		for (int id = ITTContext.URL_HMEDS; id <= ITTContext.URL_REPORTS_API; id++) {
			assertEquals("http://localhost:2301" + paths[id], http.getUrl(id, "?x").toString());
			assertEquals("http://localhost" + paths[id], file.getUrl(id, "?x").toString());
		}
		assertEquals("http://localhost:2301/x", http.getUrl(ITTContext.URL_HOST, "x").toString());
		assertEquals("http://localhost/x", file.getUrl(ITTContext.URL_HOST, "x").toString());
		assertEquals("http://localhost:2301/hptt/images/x", http.getUrl(ITTContext.URL_IMAGES_SHARED, "x").toString());
		// With the default code base, shared images resolve against the code base itself rather
		// than a server URL.
		assertEquals(new URL(file.getCodeBase(), "images/x"), file.getUrl(ITTContext.URL_IMAGES_SHARED, "x"));
		// Port 80 is the http default and is dropped from the host base.
		assertEquals("http://localhost", openApplet("codebase=http://localhost:80/hptt/").getUrlHostBase().toString());
		try {
			// An id outside the known range makes getUrl throw MalformedURLException instead of
			// returning null.
			http.getUrl(42, null);
			fail("unknown id gave a URL");
		} catch (MalformedURLException e) {
		}
	}

	@Test
	public void typedParamsFallBackToDefaultsOnBadInput() throws Exception {
		// Each typed getter is tried once with valid text and once with malformed text. Text that
		// fails to parse, such as "zz" as hex, "4x" as decimal or an empty long, yields the
		// supplied default. A color must be six hex digits: "ff0000" gives Color.red, while the
		// name "red" falls back to the default.
		TTApplet good = (TTApplet) open("hp.tt.core.TTApplet", "hex=1F", "dec=42", "long=9000000000",
			"color=ff0000", "url=http://localhost/x").getApplet();
		assertEquals(0x1f, good.getHexParam("hex", 7));
		assertEquals(42, good.getDecParam("dec", 7));
		assertEquals(9000000000L, good.getLongDecParam("long", 7));
		assertEquals(Color.red, good.getColorParam("color", Color.black));
		assertEquals(new URL("http://localhost/x"), good.getUrlParam("url", null));
		TTApplet bad = (TTApplet) open("hp.tt.core.TTApplet", "hex=zz", "dec=4x", "long=",
			"color=red", "url=no url").getApplet();
		assertEquals(7, bad.getHexParam("hex", 7));
		assertEquals(7, bad.getDecParam("dec", 7));
		assertEquals(7, bad.getLongDecParam("long", 7));
		assertEquals(Color.black, bad.getColorParam("color", Color.black));
		assertNull(bad.getUrlParam("url", null));
		assertEquals("d", bad.getParam("missing", "d"));
	}

	@Test
	public void localeParamTakesTwoOrThreePartsElseEnglish() throws Exception {
		// Comma and underscore both split parts. "fr,FR" gives language and country, "es_ES_Trad"
		// adds a variant, and a lone "fr" is rejected in favour of en_US.
		assertEquals(new Locale("fr", "FR"), openApplet("locale=fr,FR").getLocale());
		assertEquals(new Locale("es", "ES", "Trad"), openApplet("locale=es_ES_Trad").getLocale());
		assertEquals(new Locale("en", "US"), openApplet("locale=fr").getLocale());
	}

	@Test
	public void parseUrlResolvesAgainstBaseCodeBaseOrHost() throws Exception {
		TTApplet applet = openApplet("codebase=http://localhost:2301/hptt/");
		URL base = new URL("http://localhost:8080/b/");
		// Surrounding spaces are trimmed. A relative path resolves against base, and a leading
		// slash against base's host root. With a null base, relative paths use the applet's code
		// base and rooted paths its host. An absolute URL is kept as given, while ".", the empty
		// string or a null context give null.
		assertEquals("http://localhost:8080/b/x.htm", TTApplet.parseUrl(" x.htm ", applet, base).toString());
		assertEquals("http://localhost:8080/x.htm", TTApplet.parseUrl("/x.htm", applet, base).toString());
		assertEquals("http://localhost:2301/hptt/x.htm", TTApplet.parseUrl("x.htm", applet, null).toString());
		assertEquals("http://localhost:2301/x.htm", TTApplet.parseUrl("/x.htm", applet, null).toString());
		assertEquals("https://localhost/y", TTApplet.parseUrl("https://localhost/y", applet, base).toString());
		assertNull(TTApplet.parseUrl(".", applet, base));
		assertNull(TTApplet.parseUrl("", applet, null));
		assertNull(TTApplet.parseUrl("x.htm", (ITTContext) null, null));
	}

	@Test
	public void makeSafeUrlAndDecodeUrl() {
		// Space, &, =, +, %, # and newline are escaped with lowercase hex, e.g. space to %20 and =
		// to %3d. With an explicit character set only those characters are escaped, so ";" becomes
		// %3b and the space stays. decodeUrl reverses this, turns "+" into a space, and leaves
		// malformed escapes such as "%zz" or a trailing "%4" as they are.
		assertEquals("a%20b%26c%3dd%2b%25%23%0a", TTApplet.makeSafeUrl("a b&c=d+%#\n"));
		assertEquals("a b%3bc", TTApplet.makeSafeUrl("a b;c", ";"));
		assertEquals("a b&c=d+%#\n", TTApplet.decodeUrl("a+b%26c%3dd%2b%25%23%0a"));
		assertEquals("%zz%4", TTApplet.decodeUrl("%zz%4"));
	}

	@Test
	public void hourglassNestsOverRegisteredFrames() throws Exception {
		TTApplet applet = openApplet("width=400");
		Canvas canvas = new Canvas();
		// A one-element array lets the anonymous class record the last cursor set on the
		// interface-typed target.
		final Cursor[] afc = new Cursor[1];
		applet.addToHourglassList(canvas);
		applet.addToHourglassList(new IUIComponent() {
			public void setCursor(Cursor cursor) {
				afc[0] = cursor;
			}
		});
		Cursor normal = applet.getCursor();
		// Calls nest like a counter: after two sets and one reset every registered target still
		// shows WAIT_CURSOR. Only the second reset restores the very Cursor object the applet had
		// before.
		applet.setHourglass();
		applet.setHourglass();
		applet.resetHourglass();
		assertEquals(Cursor.WAIT_CURSOR, applet.getCursor().getType());
		assertEquals(Cursor.WAIT_CURSOR, canvas.getCursor().getType());
		assertEquals(Cursor.WAIT_CURSOR, afc[0].getType());
		applet.resetHourglass();
		assertSame(normal, applet.getCursor());
		assertSame(normal, canvas.getCursor());
		assertSame(normal, afc[0]);
		// Once removed, a component no longer follows later hourglass calls.
		applet.removeFromHourglassList(canvas);
		applet.setHourglass();
		assertSame(normal, canvas.getCursor());
	}

	@Test
	public void instanceContextsForwardToTheApplet() throws Exception {
		TTApplet applet = openApplet("codebase=http://localhost:2301/hptt/");
		// putInstance registers a context under an id, and getInstance returns it, or null for an
		// id never put. The context hands URL building and the hourglass to its applet.
		TTContext context = applet.putInstance(11);
		assertSame(context, applet.getInstance(11));
		assertNull(applet.getInstance(12));
		assertEquals(applet.getUrl(ITTContext.URL_PIM, "?a"), context.getUrl(ITTContext.URL_PIM, "?a"));
		context.setHourglass();
		assertEquals(Cursor.WAIT_CURSOR, applet.getCursor().getType());
	}
}
