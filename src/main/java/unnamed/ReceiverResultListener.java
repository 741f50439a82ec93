/*
 * Handles the result of the receiver screen: a returned ReceiverInfo is shown in the receiver
 * views and its id is stored, and a freight refetch starts when its area differs from the stored
 * one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class ReceiverResultListener implements ActivityResultHandler {
	final WeShopOrderSubmitView view;

	public ReceiverResultListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results 10002 and 10003 for BaseActivity.REQUEST_CODE are handled; any other
		// result, including a cancel, is ignored.
		if ((requestCode == BaseActivity.REQUEST_CODE) && ((resultCode == 10002) || (resultCode == 10003))) {
			ReceiverInfo receiver = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");
			if (receiver != null) {
				WeShopOrderSubmitView.getReceiverLayout(this.view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView
						.getReceiverNameText(this.view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverPhoneText(this.view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverAddressText(this.view).setVisibility(View.VISIBLE);
				// The empty placeholder is hidden once the filled receiver views are made visible.
				WeShopOrderSubmitView.getReceiverEmptyView(this.view).setVisibility(View.GONE);
				WeShopOrderSubmitView.getReceiverNameText(this.view).setText(receiver.name);
				WeShopOrderSubmitView.getReceiverPhoneText(this.view).setText(receiver.phone);
				WeShopOrderSubmitView.getReceiverAddressText(this.view).setText(receiver.address);
				WeShopOrderSubmitView.setReceiverId(this.view, receiver.id);
				// The same area keeps the old freight, so there is no refetch; the new area is
				// stored before the thread starts.
				if (WeShopOrderSubmitView.getAreaId(this.view) != receiver.areaId) {
					WeShopOrderSubmitView.setAreaId(this.view, receiver.areaId);
					new Thread(new FreightFetchTask(this)).start();
				}
			}
		}
	}
}
