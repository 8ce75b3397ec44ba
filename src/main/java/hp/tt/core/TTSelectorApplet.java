/*
 * Builds the selector control in init, fills the applet with it and styles it from applet
 * parameters, using the control's own colours as defaults. addItems reads the items parameter,
 * escaping commas and semicolons inside URL tags before splitting it into items and fields. The
 * add, remove and select methods forward to the control and do nothing before init creates it.
 */
package hp.tt.core;

import java.awt.BorderLayout;
import java.util.StringTokenizer;

///////////////////////////////////////////////////////////////
//
// Base class for applets that host a TTSelector.
//
///////////////////////////////////////////////////////////////
public abstract class TTSelectorApplet extends TTApplet {
	public void setSelected(String name, boolean bReload) {
		if (m_sel != null)
			m_sel.setSelectedByName(name, bReload);
	}
	public void setSelected(String name) {
		setSelected(name, false);
	}
	
	protected TTSelector m_sel = null;

	protected TTSelectorApplet() {}
    
	// Escapes ',' and ';' inside <URL>...</URL> sections and strips the tags,
	// so the item list can be tokenized safely.
	protected String encode(String str) {
		String out = new String();
		       
		char ch;
		boolean bInside = false;
		for (int i=0; i<str.length(); i++) {
			if (str.regionMatches(i, "<URL>", 0, "<URL>".length())) {
				bInside = true;
				i+="<URL>".length()-1;
				continue;
			}

			if (str.regionMatches(i, "</URL>", 0, "</URL>".length())) {
				bInside = false;
				i+="</URL>".length()-1;
				continue;
			}
    		
			ch = str.charAt(i);
			if (bInside) {
				// continue skips the final append so the escaped character is not copied as well;
				// for example <URL>p;q,r</URL> becomes p%3Bq%2Cr, and the escapes stay in the url
				// given to addItem.
				switch(ch) {
					case ';':
						out += "%3B";
						continue;
					case ',':
						out += "%2C";
						continue;
				}
			}
			out += ch;
		}
		return out;
	}
    
	public void removeItem(String name) {
		if (m_sel != null)
			m_sel.removeItem(name);
	}
    
	public void addItem(String name, String label, String url) {
		if (m_sel != null)
			m_sel.addItem(name, label, url);
	}

	public void removeAllItems() {
		if (m_sel != null)
			m_sel.removeAllItems();
	}

	protected abstract TTSelector createNewControl();

	public void init() {
		super.init();

		// The control must exist before the colour lines below read its defaults.
		m_sel = createNewControl();
		setLayout(new BorderLayout(0,0));
		add("Center", m_sel);
		
		m_sel.setUrlBase(getParameter("urlBase"));
		m_sel.setFrame(getParam("frame", "view"));

		m_sel.setColorSelected(getColorParam("cSelected", m_sel.getColorSelected()));
		m_sel.setColorNotSelected(getColorParam("cNotSelected", m_sel.getColorNotSelected()));
		m_sel.setColorLabelSelected(getColorParam("cLabelSelected", m_sel.getColorLabelSelected()));
		m_sel.setColorLabelNotSelected(getColorParam("cLabelNotSelected", m_sel.getColorLabelNotSelected()));
		m_sel.setColorLabelMouseOver(getColorParam("cLabelMouseOver", m_sel.getColorLabelMouseOver()));
	}
    
	protected void addItems() {
		// Items are comma separated, fields within an item semicolon separated
		StringTokenizer t = new StringTokenizer(encode(getParam("items", "")), ",");
		String name, label, url;
		boolean bSelected, bActive;
		StringTokenizer f;
    	
		int i = 0;
		while (t.hasMoreTokens()) {
			f = new StringTokenizer(t.nextToken(), ";");
    		
			name=null;
			label = null;
			url = null;
			bSelected = false;
			bActive = false;
			
			// Read fields name;label;url
			try {
				// Accepted forms are name;label;url and name;url, each optionally ending in
				// ;selected or ;active. A missing field makes StringTokenizer.nextToken throw, and
				// the empty catch keeps whatever was read, so name;url leaves url null and
				// name;label;url ends with both flags false.
				name = f.nextToken().trim();
				label = f.nextToken().trim();
				url = f.nextToken().trim();
				bSelected = url.equalsIgnoreCase("selected");
				bActive = url.equalsIgnoreCase("active");
				if (bSelected | bActive) {
					url = null;
				} else {
					// Not selected or active.. must have another field available
					String nextToken = f.nextToken();
					bSelected = nextToken.equalsIgnoreCase("selected");
					bActive = nextToken.equalsIgnoreCase("active");					
				}
			} catch (Exception e) {
			}
			// When url is null the fields shift, so "a;home" becomes name a, label a, url home.
			if (url==null) {
				url = label;
				label = name;
			}

			// setSelectedIndex is called on m_sel without a null check, so init must run first; i
			// counts items in parsing order.
			addItem(name, label, url);
			if (bSelected)
				m_sel.setSelectedIndex(i, true);
			if (bActive)
				m_sel.setSelectedIndex(i, false);
			i++;
		}
	}

}
