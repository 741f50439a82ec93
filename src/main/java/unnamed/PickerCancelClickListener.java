/*
 * Cancel button of the quantity dialog: it only closes the dialog, so the picked quantity never
 * reaches the item's buy count.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class PickerCancelClickListener implements View.OnClickListener {
	private QuantityPickerClickListener picker;
	PickerCancelClickListener(QuantityPickerClickListener picker) {
		this.picker = picker;
	}
	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getQuantityDialog(this.picker.view).dismiss();
	}
}
