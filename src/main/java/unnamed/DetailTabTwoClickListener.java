/*
 * Switches the detail page to tab 2 on a click; tab 1 has its own matching listener.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailTabTwoClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public DetailTabTwoClickListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onClick(View v) {
		view.setTab(2);
	}
}
