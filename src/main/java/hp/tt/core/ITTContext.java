/*
 * Contract for the hosting applet's services. Through it, controls read typed applet parameters
 * with defaults and resolve URLs by numeric id. It also covers the help context, the hourglass
 * cursor, and images, status text and the parent frame. Implementers supply all of these; the last
 * few methods match the names of java.applet.Applet methods.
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

/**
    Services provided by the hosting applet: parameters, URLs, help context and hourglass cursor.
 */
public interface ITTContext {

	/**
	 * The URL_ ids are the values of urlId accepted by getUrl.
	 */
	int URL_HOST = 1;
	int URL_IMAGES_SHARED = 2;
	int URL_HMEDS = 3;
	int URL_HUTIL = 4;
	int URL_PIM = 5;
	int URL_POLLCFG = 6;
	int URL_ALERT_ACCESS = 7;
	int URL_REPORTS = 8;
	int URL_REPORTS_API = 9;

	/**
	 * Names of browser frames, given as strings.
	 */
	String FRAME_APP_AREA = "ncfw_fs";
	String FRAME_HELP = "HPTopToolsHelp";
	
	Applet getApplet();
	
	URL getUrlParam(
		String		param,
		URL			_default
		);

	int getHexParam(
		String		param,
		int			_default
		);

	URL getUrlSharedImages() throws MalformedURLException;

	/**
	 * Objects are registered here and later removed with removeFromHourglassList.
	 */
	void addToHourglassList(
		Object		obj
		);
	int getDecParam(
		String		param,
		int			_default
		);
	void removeFromHourglassList(
		Object		obj
		);
	boolean isIE();
	/**
	 * This overload takes the context as a string and returns a string, whereas the URL overload
	 * returns nothing.
	 */
	String setHelpContext(
		String		urlContext
		);
	URL getHelpContext();
	void setHelpContext(
		URL			url
		);
	
	long getLongDecParam(
		String		param,
		long		_default
		);

	void setHourglass();
	void resetHourglass();
	Image getImage(
		URL			url
		);

	URL getUrlHostBase() throws MalformedURLException;

	Locale getLocale();

	String getParam(
		String		param,
		String		_default
		);
	
	URL getUrl(
		int			urlId,
		String		parms
		) throws MalformedURLException;

	Frame getParentFrame();
	Color getColorParam(
		String	param,
		Color	_default
		);
	java.net.URL getCodeBase();
	
	void showStatus(
		String		status
		);
	
	AppletContext getAppletContext();
	String getParameter(
		String		param
		);
}
