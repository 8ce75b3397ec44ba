// Stand-in for the browser's Java plug-in, the host that loads these applets from a web page.
// It gives the applet its <param>s (name=value arguments), a code base, a window, and an
// AppletContext that prints what a browser would show; each line of standard input is a
// call of the page's script on the applet's public methods.
//
//   java -cp target/classes appletviewer.AppletViewer CLASS [name=value ...]
package appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class AppletViewer implements AppletStub, AppletContext {

	protected Applet m_applet;
	protected Frame m_frame;
	protected URL m_codeBase;
	protected HashMap<String, String> m_params = new HashMap<String, String>();
	protected boolean m_bActive = false;

	public static void main(String[] args) throws Exception {
		AppletViewer viewer = new AppletViewer(args);
		viewer.runScript(System.in);
	}

	// args: the applet's class name, then name=value pairs as <param> tags and <applet> attributes
	public AppletViewer(String[] args) throws Exception {
		Class<?> cls = Class.forName(args[0]);
		for (int i=1; i<args.length; i++) {
			int eq = args[i].indexOf('=');
			m_params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
		}
		m_codeBase = (m_params.get("codebase") != null) ? new URL(m_params.get("codebase"))
			: cls.getProtectionDomain().getCodeSource().getLocation();

		m_applet = (Applet) cls.getDeclaredConstructor().newInstance();
		m_applet.setStub(this);
		m_frame = new Frame(args[0]);
		m_frame.add("Center", m_applet);
		m_frame.setSize(Integer.parseInt(getParameter("width", "400")),
			Integer.parseInt(getParameter("height", "60")));
		m_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				m_bActive = false;
				m_applet.stop();
				m_applet.destroy();
				System.exit(0);
			}
		});
		m_applet.init();
		m_applet.start();
		m_bActive = true;
		m_frame.setVisible(true);
	}

	public Applet getApplet() {
		return m_applet;
	}

	// Each line "method arg arg ..." calls the applet's public method of that name and
	// argument count; prints what it returns, or the exception it threw.
	public void runScript(InputStream in) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line;
		while ((line = reader.readLine()) != null) {
			Vector<String> words = split(line);
			if (words.size() == 0)
				continue;
			try {
				Object result = call(words.remove(0), words);
				if (result != null)
					System.out.println(result);
			} catch (InvocationTargetException e) {
				System.out.println(e.getCause());
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	protected Object call(String name, Vector<String> args) throws Exception {
		Method[] methods = m_applet.getClass().getMethods();
		for (int i=0; i<methods.length; i++) {
			Class<?>[] types = methods[i].getParameterTypes();
			if (!methods[i].getName().equals(name) || types.length != args.size())
				continue;
			Object[] values = new Object[types.length];
			try {
				for (int j=0; j<types.length; j++)
					values[j] = convert(args.elementAt(j), types[j]);
			} catch (IllegalArgumentException e) {
				continue;
			}
			if (methods[i].getReturnType() == void.class) {
				methods[i].invoke(m_applet, values);
				return null;
			}
			return String.valueOf(methods[i].invoke(m_applet, values));
		}
		throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
	}

	protected static Object convert(String arg, Class<?> type) {
		if (type == String.class)
			return arg;
		if (type == int.class)
			return Integer.valueOf(arg);
		if (type == long.class)
			return Long.valueOf(arg);
		if (type == boolean.class && (arg.equals("true") || arg.equals("false")))
			return Boolean.valueOf(arg);
		throw new IllegalArgumentException(arg);
	}

	// Splits a line into words; double quotes group words into one
	protected static Vector<String> split(String line) {
		Vector<String> words = new Vector<String>();
		StringBuffer word = null;
		boolean bQuoted = false;
		for (int i=0; i<line.length(); i++) {
			char ch = line.charAt(i);
			if (ch == '"') {
				bQuoted = !bQuoted;
				if (word == null)
					word = new StringBuffer();
			} else if (Character.isWhitespace(ch) && !bQuoted) {
				if (word != null)
					words.addElement(word.toString());
				word = null;
			} else {
				if (word == null)
					word = new StringBuffer();
				word.append(ch);
			}
		}
		if (word != null)
			words.addElement(word.toString());
		return words;
	}

	protected String getParameter(String name, String _default) {
		String value = getParameter(name);
		return (value == null) ? _default : value;
	}

	// AppletStub

	public boolean isActive() {
		return m_bActive;
	}

	/**
	 * The document base is the same URL as the code base here, whereas a browser gives the URL of
	 * the page holding the applet.
	 */
	public URL getDocumentBase() {
		return m_codeBase;
	}

	public URL getCodeBase() {
		return m_codeBase;
	}

	public String getParameter(String name) {
		return m_params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		// Always null here, where a browser loads and returns an audio clip for the URL.
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		// Always null here, even for this applet's own name, whereas a browser finds an applet on
		// the same page by its name.
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(m_applet));
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}

	public void showStatus(String status) {
		System.out.println("showStatus " + status);
	}

	/**
	 * Streams are dropped here, so getStream gives null for any key, whereas a browser keeps them
	 * by key for applets of the same code base.
	 */
	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.<String>emptyIterator();
	}
}
