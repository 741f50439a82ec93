/*
 * Reacts to the quantity range changing: the new value becomes the current quantity, and a toast
 * warns when it exceeds stock.
 */
package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class QuantityChangeListener implements ValueChangeListener {
	private QuantityPickerClickListener picker;

	QuantityChangeListener(QuantityPickerClickListener picker) {
		this.picker = picker;
	}

	@Override
	public final void onValueChanged(int count) {
		// The check runs before setQuantity, so it compares against the previous value; repeating
		// the same count leaves the loading flag as it was.
		if (count != WeShopOrderSubmitView.getCurrentQuantity(this.picker.view))
			WeShopOrderSubmitView.setLoading(this.picker.view, true);
		WeShopOrderSubmitView.setQuantity(this.picker.view, count);
		if (count > WeShopOrderSubmitView.getOrderItem(this.picker.view).stock)
			Toast.makeText(WeShopOrderSubmitView.getActivity(this.picker.view),
					WeShopOrderSubmitView.getActivity(this.picker.view).getString(R.string.weshop_overflow), Toast.LENGTH_SHORT).show();
	}
}
