package hp.tt.core;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;
import java.util.Locale;

/**
 * <b>TTStatus</b> displays the current device status using a color-coded
 * icon.
 * <p>
 * To create a TTStatus component in TT classes: <br>
 * <code>
 * ... <br>
 * TTStatus myStatus = <br>
 * &nbsp;&nbsp;new TTStatus(itsITTContext, STATUS_CRITICAL) <br>
 * ...
 * </code>
 */
public class TTStatus extends Canvas
{
    /**
     * Invalid status; TTStatus has no image for it
     */
    public static final int STATUS_INVALID = -1;
	
    /**
     * Current status is unknown
     */
    public static final int STATUS_UNKNOWN = 0;
	
    /**
     * Current status is informational and does not mean a problem
     */
    public static final int STATUS_INFORMATIONAL = 1;
	
    /**
     * Current status represents a noncritical problem
     */
    public static final int STATUS_NONCRITICAL = 2;
	
    /**
     * Current status represents a nonrecoverable problem
     */
    public static final int STATUS_NONRECOVERABLE = 3;
	
    /**
     * Current status represents a critical problem
     */
    public static final int STATUS_CRITICAL = 4;
	
    /**
     * Current status represents normal, correct operation
     */
    public static final int STATUS_OK = 5;

    /**
     * Number of possible statuses
     */
    protected static final int STATUS_COUNT = STATUS_OK + 1;
	
    /** 
     * Current status
     */
    protected int m_nStatus = STATUS_UNKNOWN;
  
    /** 
     * Use large images? (Normal size otherwise)
     */
    protected boolean m_bLarge = false;

    /** 
     * Use "Light" edge? ("Dark" edge otherwise)
     */
    protected boolean m_bLightEdge = true;

    /**
     * Internationalization mechanism
     */
    protected TTi18n m_i18n = null;

    /** 
     * Loaded images
     */
    static Image[] m_images = null;

    /**
     * Get the image that shows the given status
     *
     * @param nStatus STATUS_xx value indicating the current status
     * @param bLarge If true, use larger images; otherwise, use smaller ones
     * @param bLightEdge If true, use a light edge; otherwise, use a dark one
     * @return The Image object
     */
    public static Image getStaticImage(int nStatus,boolean bLarge,boolean bLightEdge)
	{
	    // Returns null until loadImages has run with a non-null context, and for STATUS_INVALID.
	    if (m_images==null || nStatus==STATUS_INVALID)
		return null;
			
	    // Four images are stored per status: small adds 2 and a dark edge adds 1. For example,
	    // STATUS_CRITICAL, small and dark gives 4*4+2+1 = 19. Only STATUS_INVALID is rejected
	    // here; setStatus keeps m_nStatus within 0..STATUS_COUNT-1.
	    int i = nStatus*4;
	    if (!bLarge) i+=2;
	    if (!bLightEdge) i++;
	    return m_images[i];
	}
	
    /**
     * Get a text representation of the current status
     *
     * @param bLabel If true, prepends "Status:" to the status text,
     *				otherwise just get the status description.
     * @return The text representation of the current status
     */
    public String toString(boolean bLabel)
	{
	    String label = "";
	    if (bLabel) label=m_i18n.getString("Status: ");
	    // The bundle is keyed by the status number as text, for example "4" for STATUS_CRITICAL.
	    return label+m_i18n.getString(""+m_nStatus);
	}
	
    /*------------------------------------------------
      Constructors
      -------------------------------------------------*/
    public TTStatus(ITTContext context,int nStatus,boolean bLarge,boolean bLightEdge)
	{
	    // Load our images, if not already shared
	    loadImages(context);
	
	    // setStatus turns an out-of-range value into STATUS_UNKNOWN.
	    setStatus(nStatus);
			
	    m_bLarge = bLarge;
	    m_bLightEdge = bLightEdge;
			
	    // A null context falls back to the default locale. It also leaves the shared images
	    // unloaded.
	    m_i18n = new TTi18n(context==null ? Locale.getDefault() : context.getLocale(),"hp.tt.core.TTStatusBundle");
	}
	
    /**
     * Calls TTStatus(itsITTContext,nStatus,false,true)
     */
    public TTStatus(ITTContext context,int nStatus)
	{
	    this(context,nStatus,false,true);
	}
	
    /**
     * Calls TTStatus(itsITTContext,STATUS_UNKNOWN,false,true)
     */
    public TTStatus(ITTContext context)
	{
	    this(context,STATUS_UNKNOWN);
	}
	
	
    /*------------------------------------------------
      Compatibility methods
      -------------------------------------------------*/
    public TTStatus(TTApplet applet,int nStatus,boolean bLarge,boolean bLightEdge)
	{
	    // The cast selects the ITTContext constructor; without it this call would invoke itself. A
	    // TTApplet that is not an ITTContext throws ClassCastException.
	    this((ITTContext)applet,nStatus,bLarge,bLightEdge);
	}
    public TTStatus(TTApplet applet,int nStatus)
	{
	    this((ITTContext)applet,nStatus);
	}
    public TTStatus(TTApplet applet)
	{
	    this((ITTContext)applet);
	}
    /*------------------------------------------------*/
	
    public void paint(Graphics g)
	{
	    drawImage(g,0,0);
	}
	
    /**
     * Change the edge's light/dark status
     *
     * @param bLightEdge If true, use a light edge; otherwise, use a dark one
     */
    public void setLight(boolean bLightEdge)
	{
	    m_bLightEdge = bLightEdge;
	    repaint();
	}
	
    /** 
     * Convert from a status value to a severity.
     */
    public static int toSeverity(int status)
	{
	    // A lower number means more severe: nonrecoverable 0, critical 1, noncritical 2,
	    // informational 3, ok 4, unknown 5. Invalid and unlisted values give 999 and sort after
	    // all of them.
	    switch(status)
		{
		case STATUS_UNKNOWN:			return 5;
		case STATUS_INFORMATIONAL:		return 3;
		case STATUS_NONCRITICAL:		return 2;
		case STATUS_NONRECOVERABLE:		return 0;
		case STATUS_CRITICAL:			return 1;
		case STATUS_OK:					return 4;
		case STATUS_INVALID:
		default:						return 999;
		}
	}
	
    /**
     * Get the image size in pixels
     *
     * @param bNormalized If true, get the size of the <i>largest</i> image; if false,
     *					get the size of the <i>current</i> image.  When setting sizes that will
     *                  accommodate all possible icons and shadings, use the largest
     *                  image.
     * @return The image's dimension
     */
    public Dimension getImageSize(boolean bNormalized)
	{
	    Dimension d = new Dimension(0,0);

	    if (bNormalized)
		{
		    // The maximum is taken over all statuses at the current size and edge, not over the
		    // large and small variants. A width of -1 for an image not yet loaded never exceeds
		    // the running maximum.
		    for(int i=0; i<STATUS_COUNT; i++)
			{
			    Image image = getImage(i);
			    if (image==null) continue;
				
			    if (image.getWidth(null)  > d.width)  d.width  = image.getWidth(null);
			    if (image.getHeight(null) > d.height) d.height = image.getHeight(null);
			}
		    return d;
		}
				
				
	    // With no image, the size is 0x0.
	    if (getImage()==null)
		{
		    return d;
		}
				
	    // Else...
	    return new Dimension(getImage().getWidth(null),getImage().getHeight(null));
	}
	
    /**
     * Change the image size after construction
     */
    public void setLarge(boolean bLarge)
	{
	    m_bLarge = bLarge;
	    repaint();
	}

    /**
     * Initialize static members
     */
    public static synchronized void initStatics(ITTContext context)
	{
	    loadImages(context);
	}
	
    /**
     * Preload constants and items that will be shared by all
     * TTStatus instances
     */
    protected static void loadImages(ITTContext context)
	{
	    // The images are static and loaded once for all instances. A null context leaves them
	    // null, so a later call with a context still loads them.
	    if (m_images!=null || context==null) return;
			
		
	    // Load in images
	    String[] images =
		{
		    "unknown",
			"info",
			"noncritical",
			"nonrecover",
			"critical",
			"ok"
		};
			
	    // 6 statuses times 4 variants gives 24 slots, laid out to match the index arithmetic in
	    // getStaticImage.
	    m_images = new Image[images.length*4];
	    MediaTracker tracker = new MediaTracker(context.getApplet());
	    for(int i=0; i<images.length*4; i++)
		{
		    // For example, i = 9 gives "status_noncritical" plus the suffix for 9%4 = 1, so
		    // "status_noncritical_lg_lt.gif".
		    String name = "status_" + images[i/4];
		    switch(i%4)
			{
			case 0: name += "_lg_dk"; break;
			case 1: name += "_lg_lt"; break;
			case 2: name += "_sm_dk"; break;
			case 3: name += "_sm_lt"; break;
			default: break;
			}
		    name += ".gif";
					
		    URL url = null;
		    try
			{
			    url = new URL(context.getUrlSharedImages(),name);
			    m_images[i] = context.getImage(url);
			    // A null image is handled as a failure: the slot stays null and is not added to
			    // the tracker.
			    if (m_images[i]==null) throw new Exception();
			}
		    catch(Exception e)
			{
			    System.out.print(e + "\n" + "Problem loading " + url + "\n");
			    m_images[i] = null;
			    continue;
			}
			
		    tracker.addImage(m_images[i],0);
		}
			
	    // Block until all images have loaded
	    try { tracker.waitForAll(); }
	    catch(Exception e2) {}
	}

    /*------------------------------------------------
      Set status
      -------------------------------------------------*/

    /**
     * Change the current status
     *
     * @param nStatus New STATUS_xx value indicating the current status
     */
    public void setStatus(int nStatus)
	{
	    // Out-of-range values, including STATUS_INVALID, are stored as STATUS_UNKNOWN.
	    m_nStatus = STATUS_UNKNOWN;
	    if (nStatus >= STATUS_UNKNOWN && nStatus < STATUS_COUNT)
		m_nStatus = nStatus;
			
	    repaint();
	}

    /**
     * Get the current status
     *
     * @return Current status value
     */
    public int getStatus()
	{
	    return m_nStatus;
	}

    /**
     * Find whether the image size is large
     *
     * @return true if large, false if small
     */
    public boolean isLarge()
	{
	    return m_bLarge;
	}

    /**
     * Find whether the border is "light" or "dark"
     *
     * @return true if light, false if dark
     */
    public boolean isLight()
	{
	    return m_bLightEdge;
	}
	
    public Image getImage(int nStatus)
	{
	    return getStaticImage(nStatus,m_bLarge,m_bLightEdge);
	}
	
    public Image getImage()
	{
	    return getImage(m_nStatus);
	}
	
    public void drawImage(Graphics g,int x,int y)
	{
	    // Nothing is drawn when the image for the current status is missing.
	    if (getImage()!=null)
		g.drawImage(getImage(),x,y,null,null);
	}
	
    /*------------------------------------------------
      getMinimumSize
	  
      getPreferredSize
      -------------------------------------------------*/
    // getMinimumSize() takes the largest image size, not the current one.
    /**
     * Get the component's minimum size
     *
     * @return The size of the largest status image
     */
    public Dimension getMinimumSize()
	{
	    // Using the largest status image keeps the layout stable when the status changes.
	    return getImageSize(true);
	}
	
    /**
     * Get the component's preferred size
     *
     * @return getMinimumSize()
     */
    public Dimension getPreferredSize()
	{
	    return getMinimumSize();
	}
}
