/*
 * Shows the server's status message through the detail page's error display after a
 * remove-from-favorites call comes back unsuccessful; the item stays favorited.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class DetailUnfavoriteErrorTask implements Runnable {
	
	private DetailFavoriteTask parent;
	private FavoriteResponse result;
	
	DetailUnfavoriteErrorTask(DetailFavoriteTask task, FavoriteResponse r) {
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
