/*
 * Holds a locale and an optional resource bundle for looking up localized strings and integers,
 * and maps locales to multibyte charset names. The constructor stores the locale before loading
 * the bundle, because the bundle lookup reads it. When no bundle is loaded or a key fails, lookups
 * print a message and return a default.
 */
package hp.tt.core;

import java.util.Locale;
import java.util.ResourceBundle;

public class TTi18n
{
	public static final String  NO_BUNDLE   = null;
	protected Locale            m_locale    = null;
	protected ResourceBundle    m_rb        = null;

	//--------------------------------------------------------------------------
	public TTi18n(Locale locale, String baseName)
	{
		setLocale(locale);
		setResourceBundle(baseName);
	}
	//--------------------------------------------------------------------------
	public TTi18n(Locale locale)
	{
		this(locale, NO_BUNDLE);
	}
	//--------------------------------------------------------------------------
	public int getInt(String key, int dflt)
	{
		int value = dflt;

		try
		{
			// With no bundle, throwing sends control to the same fallback as a missing key.
			if ( m_rb == null )
			{
				throw new Exception();
			}

			value = Integer.parseInt(m_rb.getString(key));
		}
		catch ( Exception e )
		{
			// A value that is present but not an integer, such as "abc", also ends up here and
			// returns dflt.
			System.out.print("Missing resource: "+key+"\n");
		}

		return value;
	}
	//--------------------------------------------------------------------------
	public static String getEncoding(Locale locale)
	{
		String defaultEnc=new String("Cp1252");

		if ( locale==null ) return defaultEnc;

		if ( locale.getLanguage().equals("ja") )
		{
			return  new String("JIS");
		}
		else if ( locale.getLanguage().equals("ko") )
		{
			return  new String("KSC5601");
		}
		else if ( locale.getLanguage().equals("zh") )
		{
			// For example, zh_HK matches "zh" but neither country, so it falls through to Cp1252.
			if ( locale.getCountry().equals("CN") )
				return new String("GB2312");
			else if ( locale.getCountry().equals("TW") )
				return new String("Big5");
		}

		return defaultEnc;
	}
	//--------------------------------------------------------------------------
	public String getEncoding()
	{
		return getEncoding(m_locale);
	}
	//--------------------------------------------------------------------------
	public String getString(String key, String dflt)
	{
		try
		{
			if ( m_rb==null )
			{
				throw new Exception();
			}

			return m_rb.getString(key);
		}
		catch ( Exception e )
		{
			System.out.print("Missing resource: "+key+"\n");

			// With a null default, the key itself is returned, so an unresolved "title" yields
			// "title".
			return (dflt==null) ? key : dflt;
		}
	}
	//--------------------------------------------------------------------------
	public String getString(String key)
	{
		return getString(key,null);
	}
	//--------------------------------------------------------------------------
	public void setLocale(Locale locale)
	{
		m_locale		= locale;
	}
	//--------------------------------------------------------------------------
	public static String toMbcs(Locale locale, String in)
	{
		try
		{
			// Encodes with the locale's charset, then rebuilds the String from those bytes with
			// the platform default charset. Any exception, such as an unsupported charset name,
			// returns the input unchanged.
			return new String(in.getBytes(getEncoding(locale)));
		}
		catch ( Exception e )
		{
			return in;
		}
	}
	//--------------------------------------------------------------------------
	public String toMbcs(String in)
	{
		return toMbcs(m_locale, in);
	}
	//--------------------------------------------------------------------------
	public boolean setResourceBundle(String baseName)
	{
		// Cleared first so that a failed load leaves no bundle from an earlier call.
		m_rb = null;
		if ( baseName==NO_BUNDLE )
		{
			return true;
		}

		try
		{
			m_rb = ResourceBundle.getBundle(baseName, m_locale);
		}
		catch ( Exception e )
		{
		}

		if ( m_rb==null ) return false;

		return true;
	}
	//--------------------------------------------------------------------------
}
