/*
 * An applet base that reads typed page parameters with fallbacks, builds server URLs from the host
 * that served the code, encodes and decodes URL text, and sets its locale from a "locale"
 * parameter during init. Frames and components registered through addToHourglassList share the
 * applet's wait cursor, which setHourglass and resetHourglass switch as a nesting count reaches
 * one or returns to zero. Contexts are stored by numeric handle in a static table, so every
 * TTApplet in the same class loader shares them.
 */
package hp.tt.core;

import com.ms.ui.IUIComponent;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
Base applet
 */
public class TTApplet extends Applet implements ITTContext{

	public TTApplet(){
	}

	/**
	 * The map is static, so a context registered here is visible through getInstance on any
	 * TTApplet, and reusing a handle replaces the earlier context.
	 */
	public TTContext putInstance(
		long			hInstance
		) {
		TTContext context = new TTContext(this);
		m_hashInst.put(new Long(hInstance), context);
		return context;
	}


	/**
	 * The text is read as hex RGB, so "FF0000" gives red; a missing or unparsable value returns
	 * the default.
	 */
	public Color getColorParam(
		String	param,
		Color	_default){
		String txt = getParameter(param);
		if (txt == null) return _default;
		try{
			return new Color(Integer.parseInt(txt, 16));
		}
		catch(Exception e){
			return _default;
		}
	}
	public URL getUrlParam(
		String	param,
		URL		_default
		){
		String txt = getParameter(param);
		if (txt == null) return _default;
		try{
			return new URL(txt);
		}
		catch(Exception e){
			return _default;
		}
	}
	public URL getUrlSharedImages() throws MalformedURLException {
		// Code loaded from disk takes images from the images folder beside it; otherwise they come
		// from /hptt/images/ on the serving host.
		if (getCodeBase().getProtocol().equals("file")
		) return new URL(getCodeBase(), "images/");
		return new URL(getUrlHostBase(), "/hptt/images/");
	}

	public URL getUrlHostBase() throws MalformedURLException{
		if (getCodeBase().getProtocol().equals("file")) {
			return new URL("http://localhost/");
		}
		URL base = getCodeBase();
		
		String url = base.getProtocol() + "://" + base.getHost();

		// getPort returns -1 when no port is written, so the port is added only when it is
		// explicit and not 80.
		if( base.getPort() > 0 && base.getPort() != 80 ) {
			url += ":" + base.getPort();
		}
		
		return new URL( url);
	}
	public synchronized void removeFromHourglassList(
		Object		obj
		){
		m_frames.removeElement(obj);
	}
	public String getParam(
		String		param,
		String		_default
		){
		String txt = getParameter(param);
		if (txt == null) return _default;
		return txt;
	}

	public int getDecParam(
		String			param,
		int				_default
		){
		// The value is parsed as a long and then cast, so values outside the int range wrap
		// instead of falling back to the default.
		return (int)getLongDecParam(param, _default);
	}

	/**
	 * Searches at most two container levels; when neither is a Frame it returns a new Frame rather
	 * than null.
	 */
	public Frame getParentFrame() {
		Container cont = getParent();
		if (cont == null) return new Frame();
		if (cont instanceof Frame) return (Frame)cont;
		cont = cont.getParent();
		if (cont == null) return new Frame();
		if (cont instanceof Frame) return (Frame)cont;
		return new Frame();
	}
	public synchronized void addToHourglassList(
		Object		obj
		){
		m_frames.addElement(obj);
	}

	public URL getUrlHMEDS(
		String			parms
		) throws MalformedURLException{
		return getUrl(URL_HMEDS, parms);
	}


	/**
	 * A null parms counts as empty. URL_HOST and URL_IMAGES_SHARED resolve parms against a base,
	 * and the other cases append it straight to a fixed path, so URL_PIM with "?a=1" gives the
	 * host base plus /hptt/bin/PlugInManager.dll?a=1. An id with no case throws
	 * MalformedURLException.
	 */
	public URL getUrl(
		int				urlId,
		String			parms
		) throws MalformedURLException {
		if (parms == null)
			parms = new String();
	
		switch(urlId){
		case URL_HOST:
			return new URL(getUrlHostBase(), parms);

		case URL_IMAGES_SHARED:
			return new URL(getUrlSharedImages(), parms);

		case URL_HMEDS:
			return new URL(getUrlHostBase(), "/hptt/apps/devices/TTHMEDS.dll" + parms);
	
		case URL_HUTIL:
			return new URL(getUrlHostBase(), "/hptt/bin/TTHUtil.dll" + parms);
	
		case URL_PIM:
			return new URL(getUrlHostBase(), "/hptt/bin/PlugInManager.dll" + parms);
	
		case URL_POLLCFG:
			return new URL(getUrlHostBase(), "/hptt/bin/PollingConfig.dll" + parms);
			
		case URL_ALERT_ACCESS:
			return new URL(getUrlHostBase(), "/hptt/apps/alertLog/TTAlertAccess.dll" + parms);

		case URL_REPORTS:
			return new URL(getUrlHostBase(), "/hptt/apps/reports/" + parms);

		case URL_REPORTS_API:
			return new URL(getUrlHostBase(), "/hptt/bin/TTReports.dll" + parms);			
		}
		throw new MalformedURLException();
	}

	public URL getUrlPollCfg(
		String			parms
		)throws java.net.MalformedURLException{
		return getUrl(URL_POLLCFG, parms);
	}

	public long getLongDecParam(
		String			param,
		long				_default
		){
		String txt = getParameter(param);
		if (txt == null) return _default;
		try{
			return Long.parseLong(txt);
		}
		catch(Exception e){
			return _default;
		}
	}
	public Applet getApplet() {
		return this;
	}
	public Locale getLocale(){
		return m_locale;
	}
	/** converting string to http encoding */
	public static String makeSafeUrl(
		String		in,
		String		szSpecific
		){
		// Each character in the set becomes % plus its lowercase hex code, with a zero added below
		// 0x10, so a space gives "%20" and a newline gives "%0a".
		String szChars = (szSpecific == null) ?
			" &=+%#\n" : szSpecific;
		String out = new String();
		for(int i=0; i<in.length(); i++){
			char ch = in.charAt(i);
			int idx = szChars.indexOf(ch);
			if (idx >= 0){
				out += "%";
				if (ch < 0x10) out += "0";
				out += Integer.toHexString(ch);
			}
			else{
				out += ch;
			}
		}
		return out;
	}
	public static String makeSafeUrl(String in){
		return makeSafeUrl(in, null);
	}
	public boolean isIE(){
		if (System.getProperty("java.vendor").indexOf("Microsoft") < 0)
			return false;
		return true;
	}
	public URL getUrlPIM(
		String			parms
		) throws java.net.MalformedURLException{
		return getUrl(URL_PIM, parms);
	}

	/**
	 * Accepts forms such as "en_US" or "en,US,var", split on comma or underscore and trimmed; with
	 * fewer than two tokens m_locale is left unchanged and false is returned.
	 */
	private boolean initLocaleFromParms(){
		String locale = getParam("locale", null);
		if (locale == null) return false;
		String language = null;
		String country = null;
		String variant = null;
		StringTokenizer st = new StringTokenizer(locale, ",_");
		if (st.hasMoreTokens()) language = st.nextToken().trim();
		if (st.hasMoreTokens()) country = st.nextToken().trim();
		if (st.hasMoreTokens()) variant = st.nextToken().trim();
		if (language == null || country == null) return false;
		if (variant == null)
			m_locale = new Locale(language, country);
		else
			m_locale = new Locale(language, country, variant);
		return true;
	}
	public URL getUrlAlertAccess(
		String			parms
		) throws java.net.MalformedURLException{
		return getUrl(URL_ALERT_ACCESS, parms);
	}
	/**
	 * Returns "true" or "false" as text depending on whether the string resolved; a failed parse
	 * clears the stored context.
	 */
	public String setHelpContext(String urlContext){
		m_urlHelpContext = parseUrl(urlContext, this, null);
		return new Boolean(m_urlHelpContext != null).toString();
	}
	public void setHelpContext(URL url){
		m_urlHelpContext = url;
	}
	public URL getHelpContext(){
		return m_urlHelpContext;
	}
	static public URL parseUrl(
		String				url,
		ITTContext			context,
		URL					urlBase
		){
		if (url == null) return null;
		url = url.trim();
		if (url.equals(".")) return null;
		URL _url = null;
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			if (urlBase == null) {
				if (context == null || url.length() == 0) return null;
				if (url.charAt(0) == '/'){
					try{
						_url = new URL(context.getUrlHostBase(), url);
					}
					catch (Exception e){
						return null;
					}
				}
				else{
					try{
						_url = new URL(context.getCodeBase(), url);
					}
					catch (Exception e){
						return null;
					}
				}
				return _url;
			}
			else{
				try{
					_url = new URL(urlBase, url);
				}
				catch (Exception e){
					return null;
				}
				return _url;
			}
		}
		else{
			try{
				_url = new URL(url);
			}
			catch (Exception e){
				return null;
			}
			return _url;
		}
	}
	static public URL parseUrl(
		String				url,
		TTApplet			applet,
		URL					urlBase
		){
		// The cast picks the ITTContext overload; without it the call would resolve to this same
		// method and recurse without end.
		return parseUrl(url, (ITTContext)applet, urlBase);
	}
	/**
	 * A '+' becomes a space and %XX with two hex digits becomes that character, while a lone '%'
	 * is copied unchanged, so "a%2Fb+c" gives "a/b c".
	 */
	static public String decodeUrl(String in)
	{
		StringBuffer out = new StringBuffer();
		int nMax = in.length();
		for(int i=0; i<nMax; i++){
			if (in.charAt(i) == '+') {
				out.append(" ");
			}
			else if (nMax - i >= 3 &&
				in.charAt(i) == '%' &&
				Character.digit(in.charAt(i + 1), 16) >= 0 &&
				Character.digit(in.charAt(i + 2), 16) >= 0
				){
				StringBuffer num = new StringBuffer();
				num.append(in.charAt(i + 1));
				num.append(in.charAt(i + 2));
				try{
					char ch = (char)Integer.parseInt(num.toString(), 16);
					out.append(ch);
				}
				catch(Exception e){}
				// Skips the two hex digits already consumed.
				i += 2;
			}
			else{
				out.append(in.charAt(i));
			}
		}
		return out.toString();
	}
	/**
	 * An entry may be an AWT Component, an IUIComponent or both; both checks run, so an object
	 * that is both gets the cursor twice.
	 */
	protected void setCursorOnFrames(Cursor cursor){
		for(int i=0; i<m_frames.size(); i++){
			Object obj = m_frames.elementAt(i);
			if (obj instanceof Component){
				((Component)obj).setCursor(cursor);
			}
			if (obj instanceof IUIComponent){
				((IUIComponent)obj).setCursor(cursor);
			}
		}
	}
    /**
     * Sets en_US first so m_locale is never null when the parameter is missing or incomplete.
     */
    public void init(){
		m_locale = new Locale("en", "US");
		initLocaleFromParms();
	}
	public int getHexParam(
		String			param,
		int				_default
		){
		String txt = getParameter(param);
		if (txt == null) return _default;
		try{
			return Integer.parseInt(txt, 16);
		}
		catch(Exception e){
			return _default;
		}
	}

	/**
	 * Only the outermost call saves the current cursor and shows the wait cursor, so each call
	 * needs a matching resetHourglass. With set, set, reset the wait cursor stays; the second
	 * reset restores the saved cursor.
	 */
	public synchronized void setHourglass(){
		if (++m_waitDepth == 1) {
			m_normalCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			setCursorOnFrames(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public synchronized void resetHourglass(){
		if (--m_waitDepth == 0) {
			setCursor(m_normalCursor);
			setCursorOnFrames(m_normalCursor);
		}
	}
	
	public TTContext getInstance(
		long				hInstance
		){
		return (TTContext)m_hashInst.get(new Long(hInstance));
	}


	public Locale						m_locale = null;
	protected URL						m_urlHelpContext = null;
	public boolean						isReady = true;
	/**
	 * Objects whose cursor follows the hourglass state, guarded by the synchronized add and remove
	 * methods.
	 */
	protected Vector 					m_frames = new Vector();
	/**
	 * Nesting depth of setHourglass calls not yet matched by resetHourglass.
	 */
	protected int						m_waitDepth = 0;
	protected Cursor					m_normalCursor = null;

	static Hashtable					m_hashInst = new Hashtable();
}
