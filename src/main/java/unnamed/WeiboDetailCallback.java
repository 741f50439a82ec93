/*
 * Load listener that, on load, hands the detail view's stored load result to the view's activity
 * through onDetailLoaded.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeiboDetailPageView;

public final class WeiboDetailCallback implements LoadListener {
	private WeiboDetailPageView detailView;
	
	public WeiboDetailCallback(WeiboDetailPageView detailView){
		this.detailView = detailView;
	}

	@Override
	public final void onLoad() {
		WeiboDetailPageView.getActivity(detailView).onDetailLoaded( WeiboDetailPageView.getLoadResult(detailView));
	}
}
