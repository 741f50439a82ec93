/*
 * Background task behind checkout when a receiver exists: it fetches the receiver address info,
 * opens BaseActivity with action 210 carrying that info, and dismisses the loading dialog.
 */
package unnamed;

import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class ReceiverFetchTask implements Runnable {
	private CheckoutClickListener clickListener;

	ReceiverFetchTask(CheckoutClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			ReceiverAddressInfo addressInfo = DialogFactory.fetchReceiverInfo(WeShopOrderSubmitView.getActivity(this.clickListener.view));
			Intent intent = new Intent(WeShopOrderSubmitView.getActivity(this.clickListener.view), BaseActivity.class);
			ActionItem item = new ActionItem();
			item.actionId = 210;
			intent.putExtra("ReceiverInfo", addressInfo);
			intent.putExtra("ActionItem", item);
			// startActivityForResult and dismiss are called on this worker thread, not posted to a
			// handler.
			WeShopOrderSubmitView.getActivity(this.clickListener.view).startActivityForResult(intent, BaseActivity.REQUEST_CODE);
			WeShopOrderSubmitView.getLoadingDialog(this.clickListener.view).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception no screen opens, but the dialog is still closed so it does not stay
			// up.
			WeShopOrderSubmitView.getLoadingDialog(this.clickListener.view).dismiss();
		}
	}
}
