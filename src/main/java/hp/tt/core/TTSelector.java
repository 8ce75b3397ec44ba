/*
 * An abstract AWT panel that shows a row of clickable items made by a subclass and tracks which
 * one is selected. The items are kept in m_comps in the same order as the panel's children, and
 * every index-based getter and setter goes through that list. A click on an item reaches
 * actionPerformed, which selects that item, may open its URL through the context's applet context
 * in m_frame, and then sends listeners an action event whose command is the item's index. The
 * colors and font held here are copied to each item when it is added, and again whenever a color
 * or the font changes.
 */
package hp.tt.core;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public abstract class TTSelector extends Panel implements ActionListener {
	protected ITTContext m_context;
	private URL m_urlBase = null;
	private String m_frame;
		
	protected Color m_cSelected = new Color(0x6699);
	protected Color m_cNotSelected = Color.lightGray;
	protected Color m_cLabelSelected = Color.lightGray;
	protected Color m_cLabelNotSelected = Color.black;
	protected Color m_cLabelMouseOver = Color.white;

	/**
	 * Holds TTItem objects in the order they were added; addItem, removeItem and removeAllItems
	 * keep it in step with the panel's children, so a list index is also the item's position.
	 */
	protected Vector m_comps = new Vector();
	
    /**
     * Returns the name of the first item reporting itself selected, or null when none is.
     */
    public String getSelectedByName() {
		int i = getSelectedIndex();
		if (i==-1)
			return null;
		TTItem comp = (TTItem)m_comps.elementAt(i);
		return comp.getName();
	}
        

	/**
	 * A null argument leaves the current base; a malformed string is swallowed and also leaves it
	 * unchanged. Only URLs parsed after this call, in setUrl or addItem, are given the new base.
	 */
	public void setUrlBase(String urlBase) {
		if (urlBase==null)
			return;
		try {
			m_urlBase = new URL(urlBase);
		} catch (Exception e) {
			// bad base.. somebody needs to report
		};
	}

	public String getUrlBase() {
		if (m_urlBase==null)
			return null;
		return m_urlBase.toString();
	}

	public void setColorNotSelected(Color c) {
		m_cNotSelected = c;
		blastColorUpdate();
	}

	public Color getColorNotSelected() {
		return m_cNotSelected;
	}

	/**
	 * Linear search that returns the first item whose name matches, or -1 when none does.
	 */
	protected int getItemIndex(String name) {
		for (int i=0; i<m_comps.size(); i++) {
			TTItem comp= (TTItem)m_comps.elementAt(i);
			if (comp.getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Out-of-range indices are ignored. If the removed item was selected, the item that slides
	 * into its index is selected and its URL reloaded; if it was last, the new last one is. For
	 * example, removing index 2 of 3 selects the new index 1.
	 */
	protected void removeItem(int i) {
		if (i<0 || i>=m_comps.size()) {
			return;
		}
		TTItem comp = (TTItem)m_comps.elementAt(i);
		if (comp==null)
			return;
		boolean bSelected = comp.getSelected();
		
		m_comps.removeElementAt(i);
		remove(comp);
		validate();
					
		// Force resize
		setBounds(getBounds());
		repaint();

		// Select a different one, if the removed one was selected
		if (i>=m_comps.size())
			i = m_comps.size()-1;
		if (i>=0 && bSelected)
			setSelectedIndex(i, true);
	}

	public void removeItem(String name) {
		int i = getItemIndex(name);
		if (i<0)
			return;
		removeItem(i);    	
	}


	public void actionPerformed(ActionEvent e) {
		// indexOf gives -1 for a source that is not a tracked item; setSelectedIndex then ignores
		// it, but the event is still sent with "-1".
		Integer i = new Integer(m_comps.indexOf(e.getSource()));
		setSelectedIndex(i, true);
		doActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, i.toString()));
	}

	public void setColorLabelNotSelected(Color c) {
		m_cLabelNotSelected = c;
		blastColorUpdate();
	}

	/**
	 * Makes the item count equal labels.length. For example, with 5 items and 3 labels, nMax is 3:
	 * items 0–2 are relabelled, a selection at 3 or 4 first moves to 2 (with reload), then items 4
	 * and 3 are removed. With 2 items and 4 labels, two items with empty names and null URLs are
	 * appended.
	 */
	public void setLabels(String[] labels) {
		int nMax = Math.min(labels.length, m_comps.size());
		for (int i=0; i<nMax; i++) {
			setLabel(i, labels[i]);
		}
		
		// Remove items that are extra
		if (getSelectedIndex()>=nMax)
			setSelectedIndex(nMax-1, true);
		// Removing from the end keeps the lower indices stable while the loop runs.
		for (int i=m_comps.size()-1; i>=nMax; i--) {
			removeItem(i);
		}				
		// Add items that are missing
		for (int i=nMax; i<labels.length; i++) {
			addItem("", labels[i], null);
		}
	}         
	
	public String[] getLabels() {
		String[] result = new String[m_comps.size()];
		for (int i=0; i<m_comps.size(); i++) {
			result[i] = getLabel(i);
		}
		return result;
	}

	/**
	 * Unlike setLabels, this never removes items; each extra URL appends an item labelled "Item
	 * n", where n is its index.
	 */
	public void setUrls(String[] urls) {
		int nMax = Math.min(urls.length, m_comps.size());
		for (int i=0; i<nMax; i++) {
			setUrl(i, urls[i]);
		}
		// Add items that are missing
		for (int i=nMax; i<urls.length; i++) {
			addItem("", "Item "+i, urls[i]);
		}
	}         
	
	/**
	 * Items without a URL yield ".", so the array has one non-null entry per item.
	 */
	public String[] getUrls() {
		String[] result = new String[m_comps.size()];
		for (int i=0; i<m_comps.size(); i++) {
			if (getUrl(i)!=null)
				result[i] = getUrl(i).toString();
			else
				result[i] = ".";
		}
		return result;
	}
      

	public Color getColorLabelNotSelected() {
		return m_cLabelNotSelected;
	}

	private void setItemColors(TTItem comp) {
		comp.setColorSelected(getColorSelected());
		comp.setColorNotSelected(getColorNotSelected());
		comp.setColorLabelSelected(getColorLabelSelected());
		comp.setColorLabelNotSelected(getColorLabelNotSelected());
		comp.setColorLabelMouseOver(getColorLabelMouseOver());
	}

	public void setColorLabelMouseOver(Color c) {
		m_cLabelMouseOver = c;
		blastColorUpdate();
	}

	public Color getColorLabelMouseOver() {
		return m_cLabelMouseOver;
	}

	public void setName(int i, String name) {
		if (i<0 || i>=m_comps.size()) {
			return;
		}
		TTItem comp = (TTItem)m_comps.elementAt(i);
		if (comp==null)
			return;
		comp.setName(name);
	}

	public String getName(int i) {
		if (i<0 || i>=m_comps.size()) {
			return null;
		}
		TTItem comp = (TTItem)m_comps.elementAt(i);
		if (comp==null)
			return null;
		
		return comp.getName();
	}

	public void setUrl(int i, String url) {
		if (i<0 || i>=m_comps.size()) {
			return;
		}
		TTItem comp = (TTItem)m_comps.elementAt(i);
		if (comp==null)
			return;
		
		// The string is turned into a URL by TTApplet.parseUrl, using the context and the current
		// base.
		comp.setUrl(TTApplet.parseUrl(url, m_context, m_urlBase));
	}

	public String getUrl(int i) {
		if (i<0 || i>=m_comps.size()) {
			return null;
		}
		TTItem comp = (TTItem)m_comps.elementAt(i);
		if (comp==null)
			return null;
		if (comp.getUrl() == null)
			return null;
			
		return comp.getUrl().toString();
	}

	/**
	 * A null context makes doActionEvent call listeners directly and stops setSelectedIndex from
	 * showing documents.
	 */
	protected TTSelector(ITTContext context) {
		m_context = context;
		
		// Set default font
		setFont(new Font("Dialog", Font.BOLD, 12));				
	}

	public void setColorLabelSelected(Color c) {
		m_cLabelSelected = c;
		blastColorUpdate();
	}

	public Color getColorLabelSelected() {
		return m_cLabelSelected;
	}

	/**
	 * Chain of listeners built by AWTEventMulticaster; null when none is registered.
	 */
	ActionListener m_actionListener;
	/**
	 * With a context, each event is delivered on a new thread, so listeners run off the calling
	 * thread and may overlap; without one, they run before this method returns.
	 */
	protected void doActionEvent(ActionEvent e) {
		class bgEvent implements Runnable {
			ActionEvent m_e;
			public bgEvent(ActionEvent e) {
				m_e = e;
			}
			public void run() {
				if (m_actionListener != null) 
					m_actionListener.actionPerformed(m_e);
			}
		};
		bgEvent bg = new bgEvent(e);
		if (m_context==null) {
			bg.run();
		} else {
			Thread t = new Thread(bg);
			t.start();
		}    	
	}
        
	/**
	 * Pushes all five colors to every current item, then repaints the panel.
	 */
	private void blastColorUpdate() {
		Enumeration en = m_comps.elements();
		while (en.hasMoreElements()) {
			TTItem comp = (TTItem)en.nextElement();
			setItemColors(comp);
		}
		repaint();
	}

	public void removeActionListener(ActionListener l) {
		m_actionListener = AWTEventMulticaster.remove(m_actionListener, l);
	}

	public void setFrame(String frame) {
		m_frame = frame;
	}

	public String getFrame() {
		return m_frame;
	}

	/**
	 * Items added later get the font through addItem's call to getFont.
	 */
	public void setFont(Font font) {
		Enumeration en = m_comps.elements();
		while (en.hasMoreElements()) {
			TTItem comp = (TTItem)en.nextElement();
			comp.setFont(font);
		}
	          
		super.setFont(font);
	}

	protected abstract TTItem createNewItem(String name, String label, URL url);
        
	/**
	 * The item is appended to m_comps last, after it joins the panel and gets its listener, font,
	 * background and colors, so its index equals its child position. Adding does not select it.
	 */
	public void addItem(String name, String label, String url) {
		TTItem comp = createNewItem(name, label, TTApplet.parseUrl(url, m_context, m_urlBase));
		
		add(comp);
		comp.addActionListener(this);
		
		comp.setFont(getFont());
		comp.setBackground(getBackground());
		
		// Inherit parent's colors
		setItemColors(comp);

		m_comps.addElement(comp);

		validate();

		// Force resize
		setBounds(getBounds());
		repaint();
	}

	/**
	 * Empties both the index list and the panel's children, then forces a relayout and a repaint.
	 */
	public void removeAllItems() {
		m_comps.removeAllElements();
		this.removeAll();
		
		// Force resize
		setBounds(getBounds());
		repaint();
	}	
    
	/**
	 * Marks only item i selected and clears the rest. When bReload is set and both the context and
	 * the item's URL are non-null, the URL is shown in m_frame. Out-of-range indices change
	 * nothing.
	 */
	protected void setSelectedIndex(int i, boolean bReload) {
		if (i<0 || i>=m_comps.size()) {
			return;
		}
		TTItem compSelected = (TTItem)m_comps.elementAt(i);
		if (compSelected==null)
			return;
		
		Enumeration en = m_comps.elements();
		while (en.hasMoreElements()) {
			TTItem comp = (TTItem)en.nextElement();
			comp.setSelected(comp==compSelected);
		}

		if (bReload) {
			URL url = compSelected.getUrl();
			if (m_context != null && url != null)
				m_context.getAppletContext().showDocument(url, m_frame);
		}
	}

	/**
	 * Index of the first selected item, or -1 when none is selected.
	 */
	public int getSelectedIndex() {
		Enumeration en = m_comps.elements();
		int i = 0;
		while (en.hasMoreElements()) {
			TTItem comp = (TTItem)en.nextElement();
			if (comp.getSelected())
				return i;
			i++;
		}
		return -1;
	}

	public void addActionListener(ActionListener l) {
		m_actionListener = AWTEventMulticaster.add(m_actionListener, l);
	}

	public int getCount() {
		return m_comps.size();
	}

	public void setColorSelected(Color c) {
		m_cSelected = c;
		// BLAST update to all items and self.
		blastColorUpdate();
	}

	public Color getColorSelected() {
		return m_cSelected;
	}		

	public void setLabel(int i, String label) {
		if (i<0 || i>=m_comps.size()) {
			return;
		}
		TTItem comp= (TTItem)m_comps.elementAt(i);
		if (comp==null)
			return;
		
		comp.setLabel(label);
		// Force redraw of item
		comp.repaint();
	}

	public String getLabel(int i) {
		if (i<0 || i>=m_comps.size()) {
			return null;
		}
		TTItem comp= (TTItem)m_comps.elementAt(i);
		if (comp==null)
			return null;
		
		return comp.getLabel();
	}

	/**
	 * An unknown name is ignored and the selection is left unchanged.
	 */
	public void setSelectedByName(String name, boolean bReload) {
		int i = getItemIndex(name);
		if (i<0)
			return;
		setSelectedIndex(i, bReload);
	}
}
