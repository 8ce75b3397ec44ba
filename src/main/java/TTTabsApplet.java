/*
 * Applet that shows its items as tabs. Its init reads the background colour, the left margin and
 * the tab width from applet parameters, then adds the items.
 */
import hp.tt.core.TTSelector;
import hp.tt.core.TTSelectorApplet;
import hp.tt.core.TTTabs;

import java.awt.Color;
import java.awt.Insets;

/**
Applet that shows its items as tabs.
*/

public class TTTabsApplet extends TTSelectorApplet {

	public TTTabsApplet() {
	}

	public Insets getInsets() {
		// Only the top edge gets a 4-pixel inset, so the tabs run flush to the other three edges.
		return new Insets(4, 0, 0, 0);
	}

	protected TTSelector createNewControl() {
		return new TTTabs(this);
	}

    public void init() {
		// Color(int) reads the value as 0xRRGGBB, so the default 0x3366 gives red 0, green 0x33
		// and blue 0x66.
		setBackground(new Color(getHexParam("cBackground", 0x3366)));
    	super.init();
    	TTTabs tabs = (TTTabs) m_sel;
    	// Each default is the control's current value, so a missing parameter leaves that setting
    	// as it is.
    	tabs.setLeftMargin(getDecParam("leftMargin", tabs.getLeftMargin()));
    	tabs.setTabWidth(getDecParam("tabWidth", tabs.getTabWidth()));
		addItems();
	}
}
