/*
 * On any button, goes from the ErrorDialogRunnable through its owner's detailView to the hosting
 * activity and finishes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeiboDetailPageView;

/**
 * "Exit" of the detail page's load error dialog: closes the screen.
 */
final class ErrorNegativeClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;

	ErrorNegativeClickListener(ErrorDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WeiboDetailPageView.getActivity(owner.owner.detailView).finish();
	}
}
