/*
 * Wraps another ITTContext and passes each context request straight through to it, so a subclass
 * can override only the calls it wants to change and inherit the rest. The delegate is set by the
 * constructor but can be swapped later through setContext, which redirects all later calls. An
 * extra object reference is carried for callers to attach their own data, and none of the
 * forwarding methods read it.
 */
package hp.tt.core;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

///////////////////////////////////////////////////////////////
//
// Default implement of ITTContext.  Simply forwards to another ITTContext.
//
///////////////////////////////////////////////////////////////
public class TTContext implements ITTContext {
    /**
     * Target of every forwarded call; while it is null, any forwarding method throws
     * NullPointerException.
     */
    protected ITTContext m_context = null;
    /**
     * Caller-attached data, read and written only through getObject and setObject.
     */
    protected Object m_object = null;    
    
    public ITTContext getContext() {
    	return m_context;
    }
    public void setContext(ITTContext context) {
    	m_context = context;
    }
    

    public Object getObject() {
		return m_object;
	}
	public void setObject(Object object) {
		m_object = object;
	}

    /**
     * Parsing and defaulting of the value are left wholly to the delegate; this class adds no
     * checks of its own.
     */
    public long getLongDecParam(String param, long _default) {
    	return m_context.getLongDecParam(param, _default);
    }
	public Applet getApplet() {
		return m_context.getApplet();
	}
    /**
     * Stores the delegate through setContext, so a subclass that overrides setContext also sees
     * the initial value.
     */
    public TTContext(ITTContext context) {
    	setContext(context);
    }
    public Color getColorParam(String param, Color _default) {
		return m_context.getColorParam(param, _default);
	}
	public URL getUrlParam(String param, URL _default) {
		return m_context.getUrlParam(param, _default);
	}
	public Locale getLocale() {
		return m_context.getLocale();
	}
	/**
	 * Exceptions from the delegate, such as the MalformedURLException here and in getUrlHostBase
	 * and getUrl, reach the caller unchanged.
	 */
	public URL getUrlSharedImages() throws MalformedURLException {
		return m_context.getUrlSharedImages();
	}
	public URL getUrlHostBase() throws MalformedURLException {
		return m_context.getUrlHostBase();
	}
	public void removeFromHourglassList(Object obj) {
		m_context.removeFromHourglassList(obj);
	}
	public boolean isIE() {
		return m_context.isIE();
	}
	public URL getCodeBase() {
		return m_context.getCodeBase();
	}
	public String getParam(String param, String _default) {
		return m_context.getParam(param, _default);
	}
	public int getDecParam(String param, int _default) {
		return m_context.getDecParam(param, _default);
	}
	public String setHelpContext(String urlContext) { 
		return m_context.setHelpContext(urlContext);
	}
	public void setHelpContext(URL url) {
		m_context.setHelpContext(url);
	}
	public URL getHelpContext() { 
		return m_context.getHelpContext();
	}
	public void showStatus(String msg) { 
		m_context.showStatus(msg);
	}
	public Frame getParentFrame() { 
		return m_context.getParentFrame();
	}
	public void addToHourglassList(Object obj) {
		m_context.addToHourglassList(obj);
	}
	public Image getImage(URL url) {
		return m_context.getImage(url);
	}
	public String getParameter(String name) {
		return m_context.getParameter(name);
	}
	public int getHexParam(String param, int _default) {
		return m_context.getHexParam(param, _default);
	}
	public URL getUrl(int url, String parms) throws MalformedURLException {
		return m_context.getUrl(url, parms);
	}
	public void setHourglass() {
		m_context.setHourglass();
	}
	public void resetHourglass() {
		m_context.resetHourglass();
	}
	public AppletContext getAppletContext() {
		return m_context.getAppletContext();
	}
}
