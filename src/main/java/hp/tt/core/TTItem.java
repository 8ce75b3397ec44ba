/*
 * Holds a selectable item's label, optional URL, selected flag and colour settings. Each colour
 * setter and any real change of selection schedules a repaint, while the label and URL setters do
 * not. Listeners are merged into one AWTEventMulticaster chain that doActionEvent calls on the
 * current thread or on a new one, depending on whether a URL is set, and labelThatFits shortens
 * the label to the control's width.
 */
package hp.tt.core;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

///////////////////////////////////////////////////////////////
//
// Base class for selectable items managed by a TTSelector.
//
///////////////////////////////////////////////////////////////

public abstract class TTItem extends Canvas {        
	protected Color m_cSelected = new Color(0x6699);
	protected Color m_cNotSelected = Color.lightGray;
	protected Color m_cLabelSelected = Color.lightGray;
	protected Color m_cLabelNotSelected = Color.black;
	protected Color m_cShadowSelected = Color.black;
	protected Color m_cShadowNotSelected = Color.white;
	protected Color m_cLabelMouseOver = Color.white;
	
	protected String m_label = null;
	protected URL m_url=null;

	protected boolean m_bSelected = false;
	
	/**
	 * Returns early when the flag is unchanged, so repeated calls with the same value cause no
	 * repaint.
	 */
	public void setSelected(boolean bSelected) {
		if (m_bSelected==bSelected)
			return;
		m_bSelected = bSelected;		
		// Redraw control
		repaint();
	}	


	public boolean getSelected() {
		return m_bSelected;
	}
    
		
    public void setColorNotSelected(Color c) {
    	m_cNotSelected = c;
		repaint();
    }

    public Color getColorNotSelected() {
		return m_cNotSelected;
	}
    protected TTItem(String name, String label, URL url) {
		setName(name);    	
		setLabel(label);    	
		setUrl(url);
	}


	public void setColorLabelSelected(Color c) {
		m_cLabelSelected = c;
		repaint();
	}

	public Color getColorLabelSelected() {
		return m_cLabelSelected;
	}			

    public void setColorShadowSelected(Color c) {
    	m_cShadowSelected = c;
		repaint();
    }

    public Color getColorShadowSelected() {
		return m_cShadowSelected;
	}

	public void setColorShadowNotSelected(Color c) {
	    m_cShadowNotSelected = c;
		repaint();
	}

	public Color getColorShadowNotSelected() {
		return m_cShadowNotSelected;
	}

	/**
	 * Null until a listener is added; AWTEventMulticaster chains several listeners into one.
	 */
	ActionListener m_actionListener;
    protected void doActionEvent(ActionEvent e) {		
    	class bgEvent implements Runnable {
    		ActionEvent m_e;
    		public bgEvent(ActionEvent e) {
    			m_e = e;
    		}
    		/**
    		 * Reads m_actionListener when run, not when the event was created, so a listener
    		 * removed before a background thread starts is not called.
    		 */
    		public void run() {
    			if (m_actionListener != null) 
    				m_actionListener.actionPerformed(m_e);
    		}
    	};
    	bgEvent bg = new bgEvent(e);
    	// Without a URL the listeners run synchronously; with one they run on a new thread and the
    	// caller returns at once.
    	if (m_url==null) {
    		bg.run();
    	} else {
    		Thread t = new Thread(bg);
    		t.start();
    	}    	
	}

    public void removeActionListener(ActionListener l) {
		m_actionListener = AWTEventMulticaster.remove(m_actionListener, l);
	}
	
	// Returns the label, truncated and ended with "..." if it does not fit the control.
	protected String labelThatFits(Graphics g, int hIndent) {
		FontMetrics fm = g.getFontMetrics();		
		// Width left for text after an hIndent margin on each side; it can be zero or negative on
		// a narrow control.
		int nWidth = getSize().width - 2 * hIndent;
		
		String strFits = m_label;
		if (fm.stringWidth(strFits) <= nWidth) 
			return(strFits);        

		// Removes two characters per pass until the text plus the ellipsis fits, so "Hello World"
		// becomes "Hello Wor" and then "Hello W". If fewer than two characters remain, the result
		// is just "...".
		while (fm.stringWidth(strFits+"...")>nWidth) {
			if (strFits.length()<2) {
				strFits = "";
				break;
			}
			strFits = strFits.substring(0, strFits.length()-2);
		}

		return strFits + "...";
	}

	public void setColorLabelNotSelected(Color c) {
		m_cLabelNotSelected = c;
		repaint();
	}

	public Color getColorLabelNotSelected() {
		return m_cLabelNotSelected;
	}

	public void setColorLabelMouseOver(Color c) {
		m_cLabelMouseOver = c;
		repaint();
	}

	public Color getColorLabelMouseOver() {
		return m_cLabelMouseOver;
	}


	public void addActionListener(ActionListener l) {
		m_actionListener = AWTEventMulticaster.add(m_actionListener, l);
	}

	public void setColorSelected(Color c) {
		m_cSelected = c;
		// Redraw control
		repaint();
	}

	public Color getColorSelected() {
		return m_cSelected;
	}		

	

	public void setLabel(String label) {
		m_label = label;
	}

	public String getLabel() {
		return m_label;
	}

	public void setUrl(URL url) {
		m_url = url;    	
	}

	public URL getUrl() {
		return m_url;
	}
}
