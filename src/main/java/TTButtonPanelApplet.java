/*
 * Applet that shows its items as a grid of buttons. It creates a TTButtonPanel as its control,
 * then init sets the background, the column count (default 2) and finally the items.
 */
import hp.tt.core.TTButtonPanel;
import hp.tt.core.TTSelector;
import hp.tt.core.TTSelectorApplet;

import java.awt.Color;
import java.awt.Insets;

public class TTButtonPanelApplet extends TTSelectorApplet {

	public TTButtonPanelApplet() {
	}

	public Insets getInsets() {
		return new Insets(4, 4, 4, 4);
	}

	protected TTSelector createNewControl() {
		return new TTButtonPanel(this);
	}

    public void init() {
		setBackground(getColorParam("cBackground", Color.lightGray));
    	super.init();
    	TTButtonPanel panel = (TTButtonPanel) m_sel;
    	// The column count is set before addItems because setColumnCount rebuilds the grid from
    	// the items already present.
    	panel.setColumnCount(getDecParam("nColumns", 2));
   		addItems();
	}
}
