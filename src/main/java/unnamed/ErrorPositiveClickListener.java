/*
 * On a click, goes from the ErrorDialogRunnable to its owner's detailView and calls reload with
 * that view and its activity, so the page loads again.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeiboDetailPageView;

/**
 * "Retry" of the detail page's load error dialog: loads the page again.
 */
final class ErrorPositiveClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;

	ErrorPositiveClickListener(ErrorDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WeiboDetailPageView.reload(owner.owner.detailView, WeiboDetailPageView.getActivity(owner.owner.detailView));
	}
}
