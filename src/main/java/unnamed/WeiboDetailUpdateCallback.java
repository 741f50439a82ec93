/*
 * Refresh callback that reloads the detail view with the view's own activity each time onRefresh
 * is called.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeiboDetailPageView;

public final class WeiboDetailUpdateCallback implements RefreshCallback {

	private WeiboDetailPageView detailView;
	
	public WeiboDetailUpdateCallback(WeiboDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onRefresh() {
		WeiboDetailPageView.reload(detailView, WeiboDetailPageView.getActivity(detailView));
	}
}
