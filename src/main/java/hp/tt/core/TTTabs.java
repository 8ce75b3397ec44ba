package hp.tt.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.net.URL;
import java.util.Enumeration;

/**
 * A list of TTTab items, to be used for selection.  A tab
 * can be selected by pressing it.
 */
public class TTTabs extends TTSelector
{
    private int m_xMargin	 = 8;
    private int m_wPerfEdge = 1;
    private int m_hPerf	 = 8;
    private int m_wTab, m_wTabMax = 75;
    private int m_hTab;

    private boolean m_bFirstPaint = true;


    protected void paintTopEdge(Graphics g)
	{
	    if (g==null) g = getGraphics();
	    if (g==null) return;

	    int w = getSize().width;
	    int h= getSize().height;
				
	    // Find selected tab:
	    int x=m_xMargin;
	    boolean bTabFound=false;
	    TTItem tab=null;
	    Enumeration en = m_comps.elements();
	    while(en.hasMoreElements())
		{
		    tab = (TTItem)(en.nextElement());
		    if (tab.getSelected())
			{
			    bTabFound = true;
			    break;
			}
		    x+=tab.getSize().width;
		}
	    if (tab==null)
		return;
				
	    for(int i=0; i<m_wPerfEdge; i++)
		{

		    // Lines are drawn from the top of the bottom band (h - m_hPerf - 1) downward, one per
		    // pixel of edge thickness.
		    int y = h-m_hPerf+i-1;
		    g.setColor(SystemColor.controlLtHighlight);
		    g.drawLine(0,y,w-1,y);
					
		    if (bTabFound)
			{
			    g.setColor(m_cSelected);
			    // Gaps the highlight under the selected tab, inset 2 and 3 pixels, so that tab
			    // merges with the band.
			    g.drawLine(x+2,y,x+tab.getSize().width-3,y);
			}
		}
	}
	
    public void setBackground(Color color)
	{
	    super.setBackground(color);
	
	    // Set background for all the tabs
	    Enumeration en = m_comps.elements();
	    while(en.hasMoreElements())
		{
		    TTItem tab = (TTItem)(en.nextElement());
		    tab.setBackground(color);
		}
	}
	
    public TTTabs(ITTContext context)
	{
	    super(context);
	    
	    setLayout(null);
		
	    m_cSelected        = new Color(0x6699);
	    m_cNotSelected     = Color.gray;
	    m_cLabelSelected   = Color.lightGray;
	    m_cLabelNotSelected= Color.black;
	    m_cLabelMouseOver  = Color.white;
	    
	    // If anything other than Internet Explorer, use a smaller bottom margin
	    if (context!=null && !context.isIE())
		m_hPerf = 4;
	}
	
    public TTTabs()
	{
	    this(null);
	}
	
    public void paint(Graphics g)
	{
	    if (m_bFirstPaint)
		{
		    m_bFirstPaint = false;
		    // Re-runs the layout on first paint, because tab preferred sizes need a Graphics and
		    // are 0 before that.
		    setBounds(getBounds());
		}
				
			
	    int w = getSize().width;
	    int h = getSize().height;
			
	    // Paint background	(includes main tab area)
	    g.setColor(getBackground());
	    g.fillRect(0,0,w,h);
			
	    // Paint the bottom edge
	    g.setColor(m_cSelected);
	    g.fillRect(0,h-m_hPerf,w,m_hPerf);
			
	    // Draw the highlight above the bottom edge, if there are tabs:
	    if (m_comps.size()==0) return;
	    paintTopEdge(g);
	}

    public void setEdgeHighlightThickness(int nPixels)
	{
	    m_wPerfEdge = nPixels;
	}
	
    public int getEdgeHighlightThickness()
	{
	    return m_wPerfEdge;
	}

    protected TTItem createNewItem(String name,String label,URL url)
	{
	    return new TTTab(this,name,label,url);
	}

    public void setTabWidth(int tabWidth)
	{
	    m_wTabMax = tabWidth;
	}
	
    public int getTabWidth()
	{
	    return m_wTabMax;
	}
	
    /**
     * Get the default tab size computed in setBounds.  TTTab uses its
     * width as the lower bound of its preferred width.
     */
    public Dimension getDefaultTabSize()
	{
	    return new Dimension(m_wTab,m_hTab);
	}
	
    /*------------------------------------------------
      setBounds
      -------------------------------------------------*/
    public void setBounds(int x,int y,int w,int h)
	{
	    super.setBounds(x,y,w,h);
			
	    if (m_comps.size()==0) return;
			
	    // The default width is an even share capped at m_wTabMax; for example, w = 400, margin 8
	    // and 4 tabs gives 96, capped to 75.
	    m_wTab = (w-2*m_xMargin) / m_comps.size();
	    if (m_wTab>m_wTabMax)
		m_wTab = m_wTabMax;
			
	    // The tab height leaves the bottom band plus one pixel, and is never negative.
	    m_hTab = h-m_hPerf-1;
	    if (m_hTab<0)	m_hTab = 0;
	
	
	    // Sum the requested width of each item,
	    //  to determine if the tabs will be smaller than request or not
			
	    int wTotal = 2*m_xMargin;
			
	    Enumeration en = m_comps.elements();
	    while(en.hasMoreElements())
		{
		    TTItem tab = (TTItem)(en.nextElement());
		    int ww = tab.getPreferredSize().width;
		    wTotal += ww;
		}
			
			
	    // Set  actual sizes and locations for the items:
			
	    boolean bShrink = wTotal > w;
			
	    int xx = m_xMargin;
	    en = m_comps.elements();
	    while(en.hasMoreElements())
		{
		    TTItem tab = (TTItem)(en.nextElement());
		    tab.setLocation(xx,0);
		    int ww = tab.getPreferredSize().width;
		    // Stops at a zero preferred width, so later tabs keep their previous bounds.
		    if (ww==0) break;

		    // Tabs are scaled by w/wTotal, where wTotal includes the margins. For example, wTotal
		    // 500 and w 400 turn 100 into 80.
		    if (bShrink)
			ww = (ww*w)/wTotal;

		    tab.setSize(ww,m_hTab);
		    xx += ww;
		}
	}

    public void setLeftMargin(int x)
	{
	    m_xMargin = x;
	}

    public int getLeftMargin()
	{
	    return m_xMargin;
	}
}
