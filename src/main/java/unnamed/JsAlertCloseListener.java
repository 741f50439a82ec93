/*
 * Click handler for the alert dialog's button that runs no code of its own; the dialog does
 * whatever else happens.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Button of the HTML screen's script alert dialog; a click only closes the dialog.
 */
final class JsAlertCloseListener implements DialogInterface.OnClickListener {

	JsAlertCloseListener(HtmlChromeClient client) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
