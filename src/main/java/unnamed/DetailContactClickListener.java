/*
 * Passes the detail model's contact URL to ActionDispatcher on a click, with no network check and
 * with null as the third argument.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailContactClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public DetailContactClickListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view),
			WeShopDetailPageView.getDetailModel(view).contact.url, null);
	}
}
