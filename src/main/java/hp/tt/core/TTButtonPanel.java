/*
 * Selector that lays out its items as a grid of buttons. Each change to the column count rebuilds
 * the grid. The rebuild copies every item's name, label and URL, removes all items, sets a
 * GridLayout sized for that count, and adds the items again.
 */
package hp.tt.core;

import java.awt.GridLayout;
import java.net.URL;

/** 

	Selector that shows its items as a grid of buttons
	with a settable number of columns.
*/

public class TTButtonPanel extends TTSelector {

	public TTButtonPanel(
		ITTContext	context,
		int				nColumns,
		String			frame
		){
		super(context);
		setColumnCount(nColumns);
		setFrame(frame);
	}
	/**
	 * Starts with zero columns and no frame, so the panel stays empty until a column count is set.
	 */
	public TTButtonPanel(ITTContext context) {
		this(context, 0, null);
	}
	public TTButtonPanel() {
		this(null);
	}
	public void setColumnCount(int nColumns){
		m_nColumns = nColumns;
		rebuildGrid();
	}	
	public int getColumnCount(){
		return m_nColumns;
	}
	protected TTItem createNewItem(String name, String label, URL url){
		TTButton button = new TTButton(name, label, url);
		// Each button is marked owner-released and left-justified.
		button.setOwnerReleased(true);
		button.setLJustify(true);
		return button;
	}
	private void rebuildGrid()
	{
		// The items are copied first because removeAllItems clears them before they are added
		// back.
		int nCount = getCount();
		String names[] = new String[nCount];
		String labels[] = new String[nCount];
		String urls[] = new String[nCount];
		for(int i=0; i<nCount; i++){
			names[i] = getName(i);
			labels[i] = getLabel(i);
			urls[i] = getUrl(i);
		}
		removeAllItems();
		// With zero columns the items are removed and not re-added, and no layout is set.
		if (m_nColumns == 0)
			return;
		// The row count is rounded up, e.g. 5 items in 2 columns gives 5/2 = 2, and the remainder
		// of 1 raises it to 3.
		int nRows = nCount / m_nColumns;
		if ((nCount % m_nColumns) > 0) nRows++;
		setLayout(new GridLayout(
			nRows,
			m_nColumns,
			3, 	// hgap
			3 	// vgap
			));
		for(int i=0; i<nCount; i++){
			addItem(names[i], labels[i], urls[i]);
		}
		repaint();
	}

	int									m_nColumns = 0;
}
