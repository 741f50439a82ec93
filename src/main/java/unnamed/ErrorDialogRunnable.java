package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.view.WeiboDetailPageView;

/**
 * Shows the load exception's message in an alert dialog with positive and negative buttons.
 */
final class ErrorDialogRunnable implements Runnable {
	
	private Exception error;
	final HtmlLoadRunnable owner;
	
	ErrorDialogRunnable(HtmlLoadRunnable owner, Exception error){
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is only printed, so this runnable
		// never throws into the handler.
		try {
			(new AlertDialog.Builder(WeiboDetailPageView.getActivity(owner.detailView)))
			.setIcon(0x7f02009e)
			.setTitle(0x7f070028)
			.setMessage(error.getMessage())
			.setPositiveButton(0x7f070027, new ErrorPositiveClickListener(this))
			.setNegativeButton(0x7f070029, new ErrorNegativeClickListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
