/*
 * Constructor and onClick are both empty, and the listener argument is dropped; the dialog itself
 * closes after the button press.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the HTML screen's exit prompt; a click only closes the dialog.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(HtmlModeTouchListener listener) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
