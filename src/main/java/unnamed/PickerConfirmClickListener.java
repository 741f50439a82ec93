/*
 * Confirm button of the quantity dialog, which closes the dialog and may start a price refetch.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class PickerConfirmClickListener implements View.OnClickListener {
	final QuantityPickerClickListener owner;

	PickerConfirmClickListener(QuantityPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getQuantityDialog(this.owner.view).dismiss();
		// The refetch runs only when needsFreightUpdate holds and a positive receiver id is set;
		// otherwise the dialog just closes.
		if ((WeShopOrderSubmitView.needsFreightUpdate(this.owner.view)) && (WeShopOrderSubmitView.getReceiverId(this.owner.view) != 0L)
				&& (WeShopOrderSubmitView.getReceiverId(this.owner.view) > 0L))
			new Thread(new FetchPriceTask(this)).start();
	}
}
