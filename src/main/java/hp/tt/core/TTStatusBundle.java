package hp.tt.core;

import java.util.ListResourceBundle;

/**
 * This class contains the human-visible description fields for the
 * <i>TTStatus</i> class.
 *
 * @see TTStatus
 */
public class TTStatusBundle extends ListResourceBundle
{
    static final Object[][] contents =
	{
	{TTStatus.STATUS_UNKNOWN+"",         "Unknown"},
	{TTStatus.STATUS_INFORMATIONAL+"",   "Informational"},
	{TTStatus.STATUS_NONCRITICAL+"",     "Warning"},
	{TTStatus.STATUS_NONRECOVERABLE+"",  "Nonrecoverable"},
	{TTStatus.STATUS_CRITICAL+"",        "Critical"},
	{TTStatus.STATUS_OK+"",              "OK"},

	{"Status: ",                         "Status: "},
	};

    /**
     * Get the contents array
     *
     * @return The static contents array
     */
    public Object[][] getContents() { return contents; }
}
