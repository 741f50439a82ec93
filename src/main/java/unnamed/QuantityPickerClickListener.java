/*
 * Opens the quantity picker dialog for the order item. Each open resets the current quantity to
 * the committed buy count. The dialog's range control and its confirm and cancel buttons are wired
 * to QuantityChangeListener, PickerConfirmClickListener and PickerCancelClickListener, which all
 * reach the submit view through this listener's view field.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.component.MyRange;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class QuantityPickerClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public QuantityPickerClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Resetting here drops any quantity that was picked but cancelled on an earlier open.
		WeShopOrderSubmitView.setQuantity(this.view,
				WeShopOrderSubmitView.getOrderItem(this.view).buyCount);
		// The dialog is built once and reused. The stock text, range max and listeners are set
		// only on this first open; later opens put the range back to the committed count.
		if (WeShopOrderSubmitView.getQuantityDialog(this.view) == null) {
			WeShopOrderSubmitView.setQuantityDialog(this.view,
					new Dialog(WeShopOrderSubmitView.getActivity(this.view)));
			// Android requires requestWindowFeature to come before setContentView.
			WeShopOrderSubmitView.getQuantityDialog(this.view).requestWindowFeature(Window.FEATURE_NO_TITLE);
			WeShopOrderSubmitView.getQuantityDialog(this.view).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getQuantityDialog(this.view).setContentView(R.layout.weshop_order_quantity_picker);
			WeShopOrderSubmitView.getQuantityDialog(this.view).show();
			((TextView) WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.weshop_order_picker_remain)).setText(""
					+ WeShopOrderSubmitView.getOrderItem(this.view).stock);
			new MyRange(WeShopOrderSubmitView.getActivity(this.view));
			// The range control comes from the inflated layout; it starts at the buy count and is
			// capped at stock.
			MyRange range = (MyRange) WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.weshop_order_quantity_range);
			range.setCount(WeShopOrderSubmitView.getOrderItem(this.view).buyCount);
			range.setMax(WeShopOrderSubmitView.getOrderItem(this.view).stock);
			// Each value change goes to QuantityChangeListener, which updates the current quantity
			// and the loading flag.
			range.setOnChange(new QuantityChangeListener(this));
			WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.weshop_ordre_picker_confirm).setOnClickListener(new PickerConfirmClickListener(this));
			WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.weshop_order_picker_cancel).setOnClickListener(new PickerCancelClickListener(this));
		} else {
			((MyRange) WeShopOrderSubmitView.getQuantityDialog(this.view).findViewById(R.id.weshop_order_quantity_range))
					.setCount(WeShopOrderSubmitView.getOrderItem(this.view).buyCount);
			WeShopOrderSubmitView.getQuantityDialog(this.view).show();
		}
	}
}
