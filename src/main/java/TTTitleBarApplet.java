/*
 * Applet that holds one TTTitleBar filling its whole area. init reads the name, model, frame and
 * help-URL parameters into the bar. The public setters pass values on to the bar once it exists.
 */
import hp.tt.core.TTApplet;
import hp.tt.core.TTTitleBar;

import java.awt.BorderLayout;
import java.awt.Color;

public class TTTitleBarApplet extends TTApplet {

	/**
	 * Stays null until init runs, so the setters do nothing when called earlier.
	 */
	TTTitleBar	m_tb = null;

	public TTTitleBarApplet() {
	}

	public void setStatus(int nStatus) {
		if (m_tb != null)
			m_tb.setStatus(nStatus);
	}

	public void setName(String name) {
		if (m_tb != null) {
			m_tb.setName(name);
		}
	}

    public void init() {

		// call superclass init
		super.init();

		// get parameters
		setBackground(getColorParam("cBackground", new Color(0x3366)));

		String name = getParam("name", null);
		String model = getParam("model", null);
		String frame = getParam("frame", null);
		String urlHelp = getParam("urlHelp", null);

		setLayout(new BorderLayout(0, 0));

		m_tb = new TTTitleBar(this, name, model, frame, urlHelp);
		add("Center", m_tb);

		// The default of -1 marks the parameter as absent; only a value of zero or more is
		// applied.
		int status = getDecParam("status", -1);
		if (status >= 0)
			setStatus(status);
    }

	public void setModel(String model) {
		if (m_tb != null) {
			m_tb.setModel(model);
		}

	}
}
