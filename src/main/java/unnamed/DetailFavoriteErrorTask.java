/*
 * Shows the server's status message through the detail page's error display after an
 * add-to-favorites request comes back unsuccessful; the favorite state stays unchanged.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class DetailFavoriteErrorTask implements Runnable {
	
	private DetailFavoriteTask parent;
	private FavoriteResponse result;
	
	DetailFavoriteErrorTask(DetailFavoriteTask task, FavoriteResponse r) {
		parent = task;
		result = r;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.showError(parent.owner.view,
			WeShopDetailPageView.getActivity(parent.owner.view),
			result.status.message);
	}
}
