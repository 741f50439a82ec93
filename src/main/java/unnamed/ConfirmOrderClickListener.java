/*
 * Click listener that dispatches the order's confirm action through ActionDispatcher, with the
 * submit view's activity as context and no extra argument.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class ConfirmOrderClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView view;

	public ConfirmOrderClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopOrderSubmitView.getActivity(this.view),
				WeShopOrderSubmitView.getOrder(this.view).confirmAction, null);
	}
}
