/*
 * Click handler for the exit button of the script-alert dialog; it keeps nothing and its click
 * does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class JsAlertClickListener implements DialogInterface.OnClickListener {

	JsAlertClickListener(FileChooserChromeClient client) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
