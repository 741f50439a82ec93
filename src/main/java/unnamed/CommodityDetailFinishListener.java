/*
 * Dialog button handler that finishes the activity behind a commodity detail page view, reaching
 * the view through its owner's owner.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.CommodityDetailPageView;

final class CommodityDetailFinishListener implements DialogInterface.OnClickListener {

	CommodityDetailFinishListener(CommodityDetailOwner owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getActivity(owner.owner.view).finish();
	}

	private CommodityDetailOwner owner;

}
