/*
 * Applies a quantity-driven price refetch on the UI thread. On success it stores the fetch result
 * and resets the shipping fee and discount from it, with 0 as the fallback. When
 * needsFreightUpdate holds, it also rebuilds the total, clears the loading flag and commits the
 * picked quantity to the item's buy count and label. On failure it shows the status message
 * instead.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class PriceUpdateRunnable implements Runnable {
	private FetchPriceTask task;
	private FetchResult result;

	PriceUpdateRunnable(FetchPriceTask task, FetchResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		if (this.result.status.success) {
			WeShopOrderSubmitView.applyFetchResult(this.task.clickListener.owner.view, this.result);
			// A fee counts only with a positive freight count and a non-empty amount; otherwise
			// shipping is set to 0.
			if ((this.result.freightInfo.count <= 0) || (this.result.freightInfo.fee == null) || (this.result.freightInfo.fee.amount == null)
					|| (this.result.freightInfo.fee.amount.equals("")))
				WeShopOrderSubmitView.setShippingFee(this.task.clickListener.owner.view, 0.0D);
			else
				WeShopOrderSubmitView.setShippingFee(this.task.clickListener.owner.view,
						Double.parseDouble(this.result.freightInfo.fee.amount));
			// The coupon amount falls back to 0 the same way before setDiscount.
			if ((this.result.couponInfo == null) || (this.result.couponInfo.discount == null)
					|| (this.result.couponInfo.discount.amount.equals("")))
				WeShopOrderSubmitView.setDiscount(this.task.clickListener.owner.view, 0.0D);
			else
				WeShopOrderSubmitView.setDiscount(this.task.clickListener.owner.view,
						Double.parseDouble(this.result.couponInfo.discount.amount));
			if (WeShopOrderSubmitView.needsFreightUpdate(this.task.clickListener.owner.view)) {
				WeShopOrderSubmitView.setLoading(this.task.clickListener.owner.view, false);
				// The total is price times quantity, minus discount, plus fee; for example, 25.00
				// × 3 − 5 + 8 = 78.00.
				WeShopOrderSubmitView.setTotalPrice(this.task.clickListener.owner.view,
						Double.parseDouble(WeShopOrderSubmitView.getOrderItem(this.task.clickListener.owner.view).price.amount)
								* WeShopOrderSubmitView.getCurrentQuantity(this.task.clickListener.owner.view)
								- WeShopOrderSubmitView.getDiscount(this.task.clickListener.owner.view)
								+ WeShopOrderSubmitView.getShippingFee(this.task.clickListener.owner.view));
				// %.2f keeps two decimals, so a total of 78 shows as 78.00 after the price symbol.
				WeShopOrderSubmitView.getTotalPriceText(this.task.clickListener.owner.view).setText(
						WeShopOrderSubmitView.getPriceSymbol(this.task.clickListener.owner.view) + String.format("%.2f",
								new Object[] { Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.task.clickListener.owner.view)) }));
				// Only here does the picked quantity become the buy count, which the picker and
				// SubmitOrderTask read later.
				WeShopOrderSubmitView.getOrderItem(this.task.clickListener.owner.view)
						.buyCount = WeShopOrderSubmitView.getCurrentQuantity(this.task.clickListener.owner.view);
				WeShopOrderSubmitView.getQuantityText(this.task.clickListener.owner.view)
						.setText("" + WeShopOrderSubmitView.getCurrentQuantity(this.task.clickListener.owner.view));
			}
		} else {
			WeShopOrderSubmitView.showMessage(this.task.clickListener.owner.view,
					WeShopOrderSubmitView.getActivity(this.task.clickListener.owner.view),
					this.result.status.message);
		}
	}
}
