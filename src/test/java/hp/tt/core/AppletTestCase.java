/*
 * Base for JUnit tests that open applets through AppletViewer and check what they print to
 * standard output. Before each test System.out is swapped for an in-memory buffer. After the test
 * the original stream is restored and the window of every viewer opened through open is disposed.
 * Actions that print from other threads are checked by polling the buffer with waitFor.
 */
package hp.tt.core;

import appletviewer.AppletViewer;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.fail;

/**
Starts applets in the applet host stand-in and reads what it prints.
*/
public abstract class AppletTestCase {
	protected PrintStream m_stdout;
	protected ByteArrayOutputStream m_out = new ByteArrayOutputStream();
	protected Vector<AppletViewer> m_viewers = new Vector<AppletViewer>();

	@Before
	public void captureOutput() {
		m_stdout = System.out;
		// Autoflush is on so each println reaches the buffer at once, where waitFor can see it.
		System.setOut(new PrintStream(m_out, true));
	}

	@After
	public void closeApplets() {
		System.setOut(m_stdout);
		// The applet's parent is cast to Window and disposed, which closes the frame of each
		// applet opened with open.
		for (AppletViewer viewer : m_viewers)
			((java.awt.Window) viewer.getApplet().getParent()).dispose();
	}

	protected AppletViewer open(String... args) throws Exception {
		AppletViewer viewer = new AppletViewer(args);
		m_viewers.add(viewer);
		return viewer;
	}

	protected void script(AppletViewer viewer, String lines) throws Exception {
		viewer.runScript(new ByteArrayInputStream(lines.getBytes()));
	}

	protected String output() {
		return m_out.toString();
	}

	// Waits for the line that the action's thread prints
	protected void waitFor(String line) throws Exception {
		// Polls up to 100 times 50 ms apart, about 5 seconds, then fails and shows the whole
		// captured output. The line separator is appended, so a match must end a printed line and
		// a prefix of a longer line never matches.
		for (int i=0; i<100; i++) {
			if (output().contains(line + System.lineSeparator()))
				return;
			Thread.sleep(50);
		}
		fail("no line " + line + " in:\n" + output());
	}

	protected static void press(Component comp) {
		// The entered, pressed and released events are sent in that order at point (2, 2) with
		// button 1, through dispatchEvent on the calling thread.
		int[] ids = { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED };
		for (int i=0; i<ids.length; i++)
			comp.dispatchEvent(new MouseEvent(comp, ids[i], System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
	}
}
