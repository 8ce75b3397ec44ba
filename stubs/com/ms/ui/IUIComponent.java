// Stand-in for the UI component interface of Microsoft's AFC (Microsoft SDK for Java),
// which no registry serves: only the member that hp.tt.core calls.
package com.ms.ui;

import java.awt.Cursor;

public interface IUIComponent {
	/**
	 * Declares only setCursor, whereas the AFC interface declares many members.
	 */
	void setCursor(Cursor cursor);
}
