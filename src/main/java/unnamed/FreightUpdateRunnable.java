/*
 * Applies a freight refetch on the UI thread after the receiver's area changes. On success it
 * stores the fetch result, then swaps the shipping fee and coupon discount inside the running
 * total by undoing the old value before applying the new one, so the total is never rebuilt from
 * the item price. On failure it shows the status message instead.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class FreightUpdateRunnable implements Runnable {
	private FreightFetchTask task;
	private FetchResult result;

	FreightUpdateRunnable(FreightFetchTask task, FetchResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		if (this.result.status.success) {
			WeShopOrderSubmitView.applyFetchResult(this.task.listener.view, this.result);
			// The fee is replaced only when freight has a positive count and a non-empty amount;
			// otherwise the old fee stays in the total.
			if ((this.result.freightInfo.count > 0) && (this.result.freightInfo.fee != null) && (this.result.freightInfo.fee.amount != null)
					&& (!this.result.freightInfo.fee.amount.equals(""))) {
				// Example: a total of 110 with fee 10 and a new fee of 15 is first deducted to
				// 100, then raised to 115.
				WeShopOrderSubmitView.deductFee(this.task.listener.view,
						WeShopOrderSubmitView.getShippingFee(this.task.listener.view));
				WeShopOrderSubmitView.setShippingFee(this.task.listener.view,
						Double.parseDouble(this.result.freightInfo.fee.amount));
				WeShopOrderSubmitView.addFee(this.task.listener.view,
						WeShopOrderSubmitView.getShippingFee(this.task.listener.view));
				WeShopOrderSubmitView.getTotalPriceText(this.task.listener.view).setText(
						WeShopOrderSubmitView.getPriceSymbol(this.task.listener.view) + String.format("%.2f",
								new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.task.listener.view)) }));
			}
			// The discount is taken off the total, so the old one is added back and the new one
			// deducted; the total text is refreshed after each change.
			if ((this.result.couponInfo != null) && (this.result.couponInfo.discount != null)
					&& (!this.result.couponInfo.discount.amount.equals(""))) {
				WeShopOrderSubmitView.addFee(this.task.listener.view,
						WeShopOrderSubmitView.getDiscount(this.task.listener.view));
				WeShopOrderSubmitView.setDiscount(this.task.listener.view,
						Double.parseDouble(this.result.couponInfo.discount.amount));
				WeShopOrderSubmitView.deductFee(this.task.listener.view,
						WeShopOrderSubmitView.getDiscount(this.task.listener.view));
				WeShopOrderSubmitView.getTotalPriceText(this.task.listener.view).setText(
						WeShopOrderSubmitView.getPriceSymbol(this.task.listener.view) + String.format("%.2f",
								new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.task.listener.view)) }));
			}
		} else {
			WeShopOrderSubmitView.showMessage(this.task.listener.view,
					WeShopOrderSubmitView.getActivity(this.task.listener.view),
					this.result.status.message);
		}
	}
}
