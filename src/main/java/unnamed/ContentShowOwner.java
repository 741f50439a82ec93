/*
 * Posted to the main thread by ContentShowTask after a load throws. It shows the exception's
 * message in an alert. The retry button's listener is given this object, and through owner the
 * task and its view.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;

/**
 * Shows a content load exception with "retry" (loads the page again) and "cancel".
 */
final class ContentShowOwner implements Runnable {
	final ContentShowTask owner;
	private Exception exception;

	ContentShowOwner(ContentShowTask owner, Exception exception) {
		this.owner = owner;
		this.exception = exception;
	}

	@Override
	public final void run() {
		// Cancel has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(owner.view.context)
				.setIcon(R.drawable.btn_star_big_on)
				.setTitle(R.string.alert_dialog_title)
				.setMessage(exception.getMessage())
				.setPositiveButton(R.string.alert_dialog_retry, new ContentRetryListener(this))
				.setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}
}
