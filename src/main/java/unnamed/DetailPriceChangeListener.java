/*
 * Rewrites the price text each time the quantity picker changes, ignoring the value argument.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailPriceChangeListener implements ValueChangeListener {

	private WeShopDetailPageView view;

	public DetailPriceChangeListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onValueChanged(int value) {
		// The text is the model's price followed by the picker value times getQuantity, to two
		// decimals: 3 and 19.9 give "59.70".
		WeShopDetailPageView.getPriceText(view).setText
			(WeShopDetailPageView.getDetailModel(view).data.priceInfo.price
				+ String.format("%.2f", WeShopDetailPageView.getQuantityPicker
				(view).getValue() * WeShopDetailPageView.getQuantity(view)));
	}
}
