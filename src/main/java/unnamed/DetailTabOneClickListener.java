/*
 * Switches the detail page to tab 1 on a click; tab 2 has its own matching listener.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailTabOneClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public DetailTabOneClickListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onClick(View v) {
		view.setTab(1);
	}
}
