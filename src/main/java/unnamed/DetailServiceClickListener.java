/*
 * Passes the detail model's service URL to ActionDispatcher on a click, but only when
 * DialogFactory reports the network as available; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailServiceClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public DetailServiceClickListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onClick(View v) {
		if (DialogFactory.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view),
				WeShopDetailPageView.getDetailModel(view).data.serviceUrl, null);
		}
	}
}
