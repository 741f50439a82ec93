/*
 * Runnable that HtmlLoadRunnable posts after a load throws. It shows an alert dialog with the
 * exception's message and with retry and exit buttons, and both button listeners get this
 * runnable.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeiboDetailPageView;

final class ErrorDialogRunnable implements Runnable {
	
	private Exception error;
	final HtmlLoadRunnable owner;
	
	ErrorDialogRunnable(HtmlLoadRunnable owner, Exception error){
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is printed and swallowed, so run
		// never throws back to the handler that posted it.
		try {
			(new AlertDialog.Builder(WeiboDetailPageView.getActivity(owner.detailView)))
			.setIcon(R.drawable.btn_star_big_on)
			.setTitle(R.string.alert_dialog_title)
			.setMessage(error.getMessage())
			.setPositiveButton(R.string.alert_dialog_retry, new ErrorPositiveClickListener(this))
			.setNegativeButton(R.string.alert_dialog_exit, new ErrorNegativeClickListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
