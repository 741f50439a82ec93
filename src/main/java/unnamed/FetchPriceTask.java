/*
 * Background task started after a quantity is confirmed: it refetches order data for the picked,
 * not yet committed, quantity and the current receiver, then posts a PriceUpdateRunnable to the
 * view's handler.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class FetchPriceTask implements Runnable {
	final PickerConfirmClickListener clickListener;

	FetchPriceTask(PickerConfirmClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			FetchResult result = DialogFactory.fetchOrderData(WeShopOrderSubmitView.getActivity(this.clickListener.owner.view),
					WeShopOrderSubmitView.getOrderItem(this.clickListener.owner.view).shopId,
					WeShopOrderSubmitView.getCurrentQuantity(this.clickListener.owner.view),
					WeShopOrderSubmitView.getReceiverId(this.clickListener.owner.view),
					WeShopOrderSubmitView.getOrderItem(this.clickListener.owner.view).skuId);
			WeShopOrderSubmitView.getHandler(this.clickListener.owner.view).post(new PriceUpdateRunnable(this, result));
		} catch (Exception e) {
			// On an exception nothing is posted, so the shown totals and the loading flag stay as
			// they were.
			e.printStackTrace();
		}
	}
}
