/*
 * Runs on the handler after a later feed page loads. It appends the page's items to the view's
 * feed list, rebinds that list to the adapter, refreshes it and ends loading.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

final class FeedAppendRunnable implements Runnable {
	private FeedPage response;
	private FeedPageLoadRunnable parent;

	FeedAppendRunnable(FeedPageLoadRunnable parent, FeedPage response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() {
		// An empty page appends nothing, but the adapter is still refreshed and loading still
		// ends.
		if(this.response.items.size() > 0) {
			WeShopFriendDynamicView.getFeedItems(this.parent.view).addAll(this.response.items);
		}
		WeShopFriendDynamicView.getFeedAdapter(this.parent.view).items = WeShopFriendDynamicView.getFeedItems(this.parent.view);
		WeShopFriendDynamicView.getFeedAdapter(this.parent.view).notifyDataSetChanged();
		WeShopFriendDynamicView.finishLoading(parent.view);
	}
}
