/*
 * Draws one rounded tab of a TTTabs strip and reports presses to its listeners. Painting is split
 * between paintButton, which draws the tab body with its shadow and highlight edges, and
 * paintLabel, which centers the label over a one-pixel drop shadow. The mouse handlers keep a
 * hover flag that switches the label color. setSelected asks the parent strip to redraw the line
 * beneath the tabs, so the colored segment under the selected tab follows the selection. The
 * preferred size comes from the label's font metrics and is never narrower than the parent's
 * default tab width.
 */
package hp.tt.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

/**
 * A single TTTabs item.
 *
 * @see TTTabs
 */
public class TTTab extends TTItem implements MouseListener  
{
    /**
     * Inset in pixels between the tab outline and the label area. It bounds the area that is
     * erased and is the smallest left offset of the text.
     */
    static final int LABEL_INDENT_H = 4;
    static final int LABEL_INDENT_V = 4;
		
    private TTTabs m_parent = null;
    private boolean m_bHighlighted = false;
	
	
    public void mouseClicked(MouseEvent e)
	{
	}
	
    public void mousePressed(MouseEvent e)
	{
	    // The action fires on press, not on click or release, so the selection reacts as soon as
	    // the button goes down.
	    doActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"ITEM_PRESSED"));
	}
	
    /**
     * Change the TTTab item's "selected" status
     *
     * @param bSelected If true, select the item; otherwise, deselect
     */
    public void setSelected(boolean bSelected)
	{
	    super.setSelected(bSelected);
	    repaint();
				
	    // The parent draws the line under the tabs with a colored segment beneath the selected
	    // tab. A null Graphics makes paintTopEdge fetch its own, so the segment moves even though
	    // the strip itself is not repainted.
	    m_parent.paintTopEdge(null);
	}

    /*------------------------------------------------
      paintLabel
      -------------------------------------------------*/
    private void paintLabel(Graphics g,boolean bErase)
	{
	    int w = getSize().width;
	    int h = getSize().height;
				
	    // First, erase the label area:
	    if (bErase)
		{
		    g.setColor(m_bSelected ? m_cSelected : m_cNotSelected);
		    // Only the inset area is filled, which leaves the painted outline and highlights
		    // untouched.
		    g.fillRect(LABEL_INDENT_H,LABEL_INDENT_V,w-LABEL_INDENT_H*2,h-LABEL_INDENT_V*2);
		}
				
	    // Finally, draw the text on top:
	    if (m_label==null) return;
	    String label = labelThatFits(g,LABEL_INDENT_H);
	    FontMetrics fm = g.getFontMetrics();
	    // Centers the text. A label wider than the tab gives a negative x, which is clamped so the
	    // text starts at the inset; e.g. w = 60 with a 70-pixel label gives -5, raised to 4.
	    int x         = (w-fm.stringWidth(label)) / 2;
	    if (x<LABEL_INDENT_H)
		x = LABEL_INDENT_H;
				
	    int y;
	    y = (h+fm.getHeight())/2-1;
				
	    g.setColor(m_bSelected ? m_cShadowSelected : m_cShadowNotSelected);
	    // The shadow goes first, one pixel down and right, so the label drawn next sits on top of
	    // it.
	    g.drawString(label,x+1,y+1);
	    g.setColor(m_bHighlighted ? SystemColor.controlLtHighlight : Color.lightGray);
	    g.drawString(label,x,y);
	}
	
    /*------------------------------------------------
      Constructors
      -------------------------------------------------*/
    public TTTab(TTTabs parent,String name,String label,URL url)
	{
	    super(name,label,url);
	    m_parent = parent;
				
	    m_cSelected        = new Color(0x6699);
	    m_cNotSelected     = Color.gray;
	    m_cLabelSelected   = Color.lightGray;
	    m_cLabelNotSelected= Color.black;
	    m_cShadowSelected   = Color.black;
	    m_cShadowNotSelected= Color.black;
	    m_cLabelMouseOver  = Color.white;
				
	    addMouseListener(this);
	}
	
    public void mouseReleased(MouseEvent e)
	{
	}
	
    public void paint(Graphics g)
	{
	    g.setColor(getBackground());
	    g.fillRect(0,0,getSize().width,getSize().height);
	    paintButton(g);
	    paintLabel(g,false);
	}
	
    public void mouseEntered(MouseEvent e)
	{
	    if (!m_bHighlighted)
		{
		    m_bHighlighted = true;
		    // Draws straight onto the component instead of repainting. The label area is erased
		    // first, so the highlighted text replaces the old text.
		    paintLabel(getGraphics(),true);
		}
	}
	
    public void mouseExited(MouseEvent e)
	{
	    if (m_bHighlighted)
		{
		    m_bHighlighted = false;
		    // A full repaint draws the label again in the normal color.
		    repaint();
		}
	}
	
    /*------------------------------------------------
      getMinimumSize
      getPreferredSize
      -------------------------------------------------*/
    /**
     * Get the component's minimum size
     *
     * @return A fixed small size
     */
    public Dimension getMinimumSize()
	{
	    return new Dimension(10,10);
	}
	
    /**
     * Get the component's preferred size
     *
     * @return The size which accommodates a tab with the label plus a border
     */
    public Dimension getPreferredSize()
	{
	    Graphics g = getGraphics();
	    // Without a Graphics there are no font metrics, so the size is 0 by 0. TTTabs.setBounds
	    // stops placing tabs when it meets a zero preferred width.
	    if (g==null) return new Dimension(0,0);

	    if (m_label == null)
		return m_parent.getDefaultTabSize();
			
	    FontMetrics fm = g.getFontMetrics();
	    int w = fm.stringWidth(m_label);
	    w += 10; // Provide some space on either side
			
	    // Example: a 40-pixel label gives 50, which is raised to the parent's default width if
	    // that is larger, say 75.
	    w = Math.max(w,m_parent.getDefaultTabSize().width);
			
	    int h = fm.getHeight();
	    h += 10;
			
	    return new Dimension(w,h);
	}
	
	
    /*------------------------------------------------
      paintButton
      -------------------------------------------------*/
    private void paintButton(Graphics g)
	{
	    // Selected tabs get a two-pixel edge instead of one.
	    final int THICKNESS = m_bSelected ? 2 : 1;
	    int w   = getSize().width;
	    int h   = getSize().height;
	    // Corner arcs are capped at 14 pixels or half the side; e.g. a 75 by 23 tab uses 14 by 11.
	    int wArc = Math.min(14,w/2);
	    int hArc = Math.min(14,h/2);
	
	    //	Fill
	    g.setColor(m_bSelected ? m_cSelected : m_cNotSelected);
	    g.fillRoundRect(0,0,w-2,h,wArc,hArc);
	    // Squares off the lower corners that fillRoundRect rounded, so only the top of the tab is
	    // rounded.
	    g.fillRect(0,hArc, w-2,h-hArc+1);
	
	    //	Shadow and high lights
	    g.setColor(SystemColor.controlShadow);
	    for(int i=0; i<THICKNESS; i++)
		{
		    int x = w - 2 - i;
		    // Right side: the upper-right quarter arc and the vertical edge in shadow color,
		    // stepped one pixel inward for each pixel of thickness.
		    g.drawArc(x-wArc,i,wArc,hArc, 0,90);
		    if (i==0) 
			g.drawArc(x-wArc-1,i,wArc,hArc, 0,90);
		    g.drawLine(x,hArc/2-1,x,h-1);
		}
	    g.setColor(SystemColor.controlLtHighlight);
	    for(int i=0; i<THICKNESS; i++)
		{
		    g.drawArc(i,i,wArc,hArc, 90,90);
		    if (i>0)
			g.drawArc(i-1,i,wArc,hArc, 90,90);
		    // The left highlight runs past the tab's height by the parent's edge highlight
		    // thickness.
		    g.drawLine(i,hArc/2-1,i,h+m_parent.getEdgeHighlightThickness());
		    g.drawLine(wArc/2-2,i,w-wArc/2-1,i);
		}
				
	}
}
