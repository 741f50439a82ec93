/*
 * Submit tap: with a receiver on the order, it shows the loading dialog and runs SubmitOrderTask
 * on a new thread; without one, it shows a prompt message instead.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class SubmitOrderClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public SubmitOrderClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopOrderSubmitView.getOrder(this.view).receiver != null) {
			WeShopOrderSubmitView
					.getLoadingDialog(this.view).show();
			new Thread(new SubmitOrderTask(this)).start();
		} else {
			WeShopOrderSubmitView.showMessage(this.view,
					WeShopOrderSubmitView.getActivity(this.view), "请填写收货地址！");
		}
	}
}
