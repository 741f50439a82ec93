/*
 * Starts a favorite toggle on a click, but only when the network is available: it shows the
 * favorite dialog and then runs DetailFavoriteTask on a new thread, which dismisses it.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailFavoriteClickListener implements View.OnClickListener {

	final WeShopDetailPageView view;

	public DetailFavoriteClickListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onClick(View v) {
		if (DialogFactory.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			WeShopDetailPageView.getFavoriteDialog(view).show();
			new Thread(new DetailFavoriteTask(this)).start();
		}
	}
}
