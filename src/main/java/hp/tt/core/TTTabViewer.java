/*
 * Pairs a TTTabs strip with a stack of panels and shows the panel whose tab is selected. Child
 * index 0 is the strip, indices 1 to the tab count are the panels in tab order, and a fixed panel,
 * if one was added, sits after them; every index-based method depends on this order. Tab events
 * arrive in actionPerformed, which turns the command into an index for setSelectedIndex. Methods
 * that change the panels end by passing the current bounds to setBounds, which lays out the strip,
 * the visible panel and the fixed panel.
 */
package hp.tt.core;

import java.awt.Color;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A container that displays TTTab items to select from
 * among a number of Panel objects.
 */
public class TTTabViewer extends Panel implements ActionListener
{
    TTTabs m_tabs = new TTTabs();
    Panel m_fixedPanel = null;

    public void setBackground(Color color)
	{
	    super.setBackground(color);
	    // Keeps the strip's background matching; the strip passes it on to each tab.
	    m_tabs.setBackground(color);
	}

    /*------------------------------------------------
      Ctor
      -------------------------------------------------*/
    public TTTabViewer()
	{
	    setLayout(null);

	    m_tabs.addActionListener(this);
	    add(m_tabs);
	}

    /*------------------------------------------------
      actionPerformed
      -------------------------------------------------*/
    public void actionPerformed(ActionEvent e)
	{
	    int i=-1;
	    try
		{
		    // The command is read as a decimal tab index. A non-numeric command or a negative
		    // number leaves the selection unchanged.
		    i = Integer.parseInt(e.getActionCommand());
		}
	    catch(Exception ex)
		{
		    i=-1;
		}
	    if (i>=0)
		setSelectedIndex(i);
	}

    /*------------------------------------------------
      addFixedPanel

      *****  There _is_ no way to remove these, at present.
      -------------------------------------------------*/
    public void addFixedPanel(Panel panel)
	{
	    m_fixedPanel = panel;
	    // Added at the end of the child list. addTab inserts later panels before it, so the fixed
	    // panel stays last.
	    add(panel);
	    setBounds(getBounds());
	}
	
    /*------------------------------------------------
      getPanelIndex
      -------------------------------------------------*/
    protected int getPanelIndex(Panel panel)
	{
	    // Returns the child index, not the tab index, so the first panel gives 1. Only panel slots
	    // are searched, so the fixed panel yields -1.
	    for(int i=1; i<=m_tabs.getCount(); i++)
		if (getComponent(i)==panel)
		    return i;
			
	    return -1;
	}
	
    /*------------------------------------------------
      setSelectedIndex
      -------------------------------------------------*/
    public void setSelectedIndex(int n)
	{
	    m_tabs.setSelectedIndex(n,true);
	    // Tab index n maps to child index n+1. A tab index of -1 becomes 0, passes the range check
	    // and hides every panel.
	    n++;	// Account for the tab panel --

	    if (n < 0 || n > m_tabs.getCount()) return;

	    // Show the tab's corresponding panel
	    for(int i=1; i<=m_tabs.getCount(); i++)
		getComponent(i).setVisible(i==n);
				
	    // Lays the children out again so the newly visible panel gets its size.
	    setBounds(getBounds());
	}

    /*------------------------------------------------
      getSelectedIndex
      -------------------------------------------------*/
    public int getSelectedIndex()
	{
	    return m_tabs.getSelectedIndex();
	}

    /*------------------------------------------------
      setBounds

      When a new panel is made visible, it is 
      validated and then its bounds redone.
      -------------------------------------------------*/
    public void setBounds(int x,int y,int w,int h)
	{
	    final int TAB_HEIGHT = 32;
				
	    // The strip sits 4 pixels from the top and is 32 high, so panels start at y = 36.
	    m_tabs.setBounds(0,4,w,TAB_HEIGHT);
				
	    int h_fixed = 0; 
	    if (m_fixedPanel != null)
		{
		    h_fixed = m_fixedPanel.getPreferredSize().height;
		    m_fixedPanel.setBounds(0,h-h_fixed,w,h_fixed);
		}

	    Panel panel = getSelectedPanel();
	    if (panel!=null)
		{
		    // Example: h = 300 with a fixed panel wanting 40 puts the fixed panel at y = 260 and
		    // gives the selected panel a height of 300 - 4 - 32 - 40 = 224.
		    panel.setBounds(0,4+TAB_HEIGHT,w,h-4-TAB_HEIGHT-h_fixed);
		    if (!panel.isValid())
			{
			    // A panel that has not been laid out yet is validated and then given its bounds
			    // again.
			    panel.validate();
			    panel.setBounds(0,4+TAB_HEIGHT,w,h-4-TAB_HEIGHT-h_fixed);
			}
		}


	    super.setBounds(x,y,w,h);
	}

    /*------------------------------------------------
      addTab
      -------------------------------------------------*/
    public void addTab(String label,Panel panel)
	{
	    m_tabs.addItem("",label,null);
	    panel.setVisible(false);
	    // After addItem the tab count already includes the new tab, so the panel lands right after
	    // the earlier panels and before any fixed panel. It stays hidden until selected, except
	    // the first one, which is selected at once.
	    add(panel,m_tabs.getCount());
			
	    if (m_tabs.getCount()==1)
		setSelectedIndex(0);
	}
	
    /*------------------------------------------------
      replacePanel

      Replaces panel 'replacee' with panel 'replacer'
      Returns true for success.
      Keeps the replaced panel's visibility.
      -------------------------------------------------*/
    public boolean replacePanel(Panel replacee,Panel replacer)
	{
	    int i = getPanelIndex(replacee);
	    if (i==-1) 
		return false;
	
	    // Manage
	    boolean bVisible = replacee.isVisible();
	    // The replacement goes into the same slot, so it stays tied to the old panel's tab.
	    remove(i);
	    add(replacer,i);

	    // Finish
	    replacer.setVisible(bVisible);
	    setBounds(getBounds());
	    validate();
	
	    return true;
	}

    /*------------------------------------------------
      getSelectedPanel
      -------------------------------------------------*/
    public Panel getSelectedPanel()
	{
	    // The first visible panel counts as the selected one. The result is null when every panel
	    // is hidden or there are none.
	    for(int i=1; i<=m_tabs.getCount(); i++)
		if (getComponent(i).isVisible())
		    return (Panel)getComponent(i);

	    return null;
	}
}
