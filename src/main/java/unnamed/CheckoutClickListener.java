/*
 * Handles a checkout tap by showing the loading dialog, then branching on whether the order
 * already has a receiver.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class CheckoutClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public CheckoutClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView
				.getLoadingDialog(this.view).show();
		// Without a receiver, BaseActivity starts here with action 211, flagged as first and not a
		// modification, and the dialog closes at once.
		if (!WeShopOrderSubmitView.getOrder(this.view).hasReceiver) {
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.view),
					BaseActivity.class);
			intent.putExtra("IsModify", false);
			intent.putExtra("IsFirst", true);
			ActionItem item = new ActionItem();
			item.actionId = 211;
			intent.putExtra("ActionItem", item);
			WeShopOrderSubmitView.getActivity(this.view).startActivityForResult(intent, BaseActivity.REQUEST_CODE);
			WeShopOrderSubmitView.getLoadingDialog(this.view).dismiss();
		} else {
			// With a receiver, ReceiverFetchTask does the fetch off the UI thread and closes the
			// dialog itself.
			new Thread(new ReceiverFetchTask(this)).start();
		}
	}
}
