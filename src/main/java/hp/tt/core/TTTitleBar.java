/*
 * Draws a title bar with the device name, the model and a help button at the right edge, plus a
 * large status icon and status text once a status is set. paint lays everything out from the
 * current height: the icon in a square at the left, the bold name line in the upper half and the
 * model in the lower half. setBounds places the help button, and paint calls it once on the first
 * paint so the button is placed from the real size. Releasing the help button opens the context's
 * help URL in a named frame.
 */
package hp.tt.core;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

/**
 * The device name, model, and status display
 * for interactive tools.
 */
public class TTTitleBar extends Panel implements ActionListener
{
    /**
     * Upper bound in pixels for the width of the left icon area and of the help button.
     */
    static final int    MAX_ENDS_WIDTH = 30;
    static final int    BORDER         = 4;

    ITTContext	   m_context = null;
    String       m_name  = null;
    String       m_model = null;
    /**
     * False until setStatus receives a value other than STATUS_INVALID. While it is false, neither
     * the icon nor the status text is drawn.
     */
    boolean      m_bStatus= false;
    TTStatus	   m_status;
    TTButton     m_help  = new TTButton("?");
    Font	       m_fNormal = new Font("Dialog",Font.PLAIN,12);
    Font         m_fBold	 = new Font("Dialog",Font.BOLD ,12);
    String       m_frame = null;
    boolean      m_bFirstPaint = true;

    /*------------------------------------------------
      Ctor
      -------------------------------------------------*/
    public TTTitleBar(ITTContext context,String name,String model,String frame,String urlHelp)
	{
	    m_context = context;
			
	    setLayout(null);
	
	    m_help.addActionListener(this);
	    add(m_help);

	    m_help.setColorNotSelected(Color.gray);
	    m_help.setColorLabelNotSelected(Color.lightGray);
	    m_help.setColorShadowSelected(Color.black);
	    m_help.setColorShadowNotSelected(Color.black);
	    m_help.setColorLabelMouseOver(Color.white);

	    if (name !=null) m_name  = name;
	    if (model!=null) m_model = model;
	    if (frame!=null) m_frame = frame;
	    // The help URL is registered only when there is a context; without one the help button
	    // does nothing.
	    if (context!=null) context.setHelpContext(urlHelp);
		
	    // With a null context TTStatus loads no images itself, so the icon appears only if the
	    // shared images were already loaded by an earlier instance or by initStatics.
	    m_status = new TTStatus(context,TTStatus.STATUS_UNKNOWN);
	    m_status.setLarge(true);
	}

    public TTTitleBar()
	{
	    this(null,"Name","Model",null,null);
	}
	
    /*------------------------------------------------
      paint
      -------------------------------------------------*/
    public void paint(Graphics g)
	{
	    super.paint(g);
			
	    if (m_bFirstPaint)
		{
		    // Position the help button once, on the first paint
		    setBounds(getBounds());
		    m_bFirstPaint = false;
		}
			
	    // Display status, if applicable
	    int x,y;
	    int h=getSize().height;

	    if (m_bStatus)
		{
		    // Centers the icon in a left square min(h, 30) wide; e.g. h = 40 gives a 30-pixel
		    // square, and a 20-pixel icon is drawn at x = 5.
		    x = (Math.min(h,MAX_ENDS_WIDTH)-m_status.getImageSize(false).width) / 2;
		    if (x<0) x = 0;
				
		    y = (h - m_status.getImageSize(false).height) / 2;
		    if (y<0) y = 0;
				
		    m_status.drawImage(g,x,y);
		}
	
		
	    // Display device name and model
			
	    g.setColor(Color.white);
	
	    g.setFont(m_fBold);
	    FontMetrics fm = g.getFontMetrics();
			
	    // Name:
	    x = m_bStatus ? Math.min(h,MAX_ENDS_WIDTH) : BORDER;
	    // Baseline for the upper line, near the middle of the top half.
	    y = h/4 + fm.getHeight()/2  - 1;
	    String txt = "";
			
	    if (m_name!=null) 
		{
		    txt = m_name;
		    if (m_bStatus) txt += " - ";
		}
			
	    // toString(true) gives the localized label and then the status text, so the line reads,
	    // e.g., the name followed by " - Status: Critical".
	    if (m_bStatus) 
		txt += m_status.toString(true);
				
	    g.drawString(txt,x,y);
			
			
	    // Model:
			
	    g.setFont(m_fNormal);
	    fm = g.getFontMetrics();

	    // Baseline near the middle of the lower half. The model uses the same x as the name, so
	    // the two lines align.
	    y = (3*h)/4 + fm.getHeight()/2 -2;
			
	    if (m_model!=null)
		g.drawString(m_model,x,y);
	}

    public void setFont(Font font)
	{
	    // The font must not be null. Only its family and size are kept: the name line uses a bold
	    // font and the model a plain one built from them.
	    String fName = font.getName();
	    int fSize = font.getSize();
	
	    m_fNormal = new Font(fName,Font.PLAIN,fSize);
	    m_fBold   = new Font(fName,Font.BOLD,fSize);

	    super.setFont(font);
	}
	
    /*------------------------------------------------
      actionPerformed
      -------------------------------------------------*/
    public void actionPerformed(ActionEvent e)
	{
	    if (e.getSource() == m_help)
		{
		    // Only the release of the help button acts, so a press alone opens nothing.
		    if (e.getActionCommand().equals("ITEM_RELEASED"))
			{
			    URL urlHelp = m_context!=null ? m_context.getHelpContext() : null;
			    // The document opens in the frame given to the constructor or, if none was given,
			    // in ITTContext.FRAME_HELP.
			    if (m_context!=null && urlHelp!=null)
				m_context.getAppletContext().showDocument(urlHelp,m_frame==null ? ITTContext.FRAME_HELP : m_frame);
			}
		    return;
		}
	}
	
    /*------------------------------------------------
      setStatus
      -------------------------------------------------*/
    public void setStatus(int nStatus)
	{
	    // TTStatus stores STATUS_INVALID, like any out-of-range value, as STATUS_UNKNOWN, so this
	    // flag is what hides the status.
	    m_bStatus = nStatus!= TTStatus.STATUS_INVALID;
	    // Compares the stored value with the requested one before the update. For example, going
	    // from a stored STATUS_UNKNOWN to STATUS_INVALID counts as a change because -1 differs
	    // from 0.
	    boolean bChanging = m_status.getStatus()!= nStatus;
	    m_status.setStatus(nStatus);
			
	    if (bChanging)
		repaint();
	}

    /*------------------------------------------------
      setName
      -------------------------------------------------*/
    public void setName(String name)
	{
	    m_name = name;
	    repaint();
	}

    /*------------------------------------------------
      getName
      -------------------------------------------------*/
    public String getName()
	{
	    return m_name;
	}

    /*------------------------------------------------
      getStatus
      -------------------------------------------------*/
    public int getStatus()
	{
	    return m_status.getStatus();
	}

    /*------------------------------------------------
      setBounds
      -------------------------------------------------*/
    public void setBounds(int x,int y,int w,int h)
	{
	    // The button is h - 8 pixels high, 4 pixels from the top, and equally wide up to 30; e.g.
	    // h = 40 gives a 30 by 32 button at x = w - 30, and h = 20 gives 12 by 12.
	    int wButton = Math.min(h-8,MAX_ENDS_WIDTH);
	    int xButton = w-wButton;
			
	    m_help.setBounds(xButton,BORDER,wButton,h-8);
			
	    super.setBounds(x,y,w,h);
	}

    /*------------------------------------------------
      setModel
      -------------------------------------------------*/
    public void setModel(String model)
	{
	    m_model = model;
	    repaint();
	}

    /*------------------------------------------------
      getModel
      -------------------------------------------------*/
    public String getModel()
	{
	    return m_model;
	}
}
