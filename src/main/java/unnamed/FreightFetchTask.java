package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class FreightFetchTask implements Runnable {
	final ReceiverResultListener listener;

	FreightFetchTask(ReceiverResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Refetches order data for the committed quantity and the new receiver off the UI thread. On an
	 * exception nothing is posted and totals stay as they were.
	 */
	@Override
	public final void run() {
		try {
			FetchResult result = DialogFactory.fetchOrderData(WeShopOrderSubmitView.getActivity(this.listener.view),
					WeShopOrderSubmitView.getOrderItem(this.listener.view).shopId,
					WeShopOrderSubmitView.getOrderItem(this.listener.view).buyCount,
					WeShopOrderSubmitView.getReceiverId(this.listener.view),
					WeShopOrderSubmitView.getOrderItem(this.listener.view).skuId);
			WeShopOrderSubmitView.getHandler(this.listener.view).post(new FreightUpdateRunnable(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
