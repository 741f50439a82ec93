/*
 * Runs on the handler after the first feed page loads. It resets the current page to 1, replaces
 * the feed list with the fetched items, rebinds the list to the adapter, refreshes it and ends
 * loading.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

final class FeedUpdateRunnable implements Runnable {
	private FeedPage response;
	private FeedLoadRunnable parent;

	FeedUpdateRunnable(FeedLoadRunnable parent, FeedPage response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopFriendDynamicView.setCurrentPage(this.parent.view, 1);
		WeShopFriendDynamicView.getFeedItems(this.parent.view).clear();
		WeShopFriendDynamicView.setFeedItems(this.parent.view, this.response.items);
		WeShopFriendDynamicView.getFeedAdapter(this.parent.view).items = WeShopFriendDynamicView.getFeedItems(this.parent.view);
		WeShopFriendDynamicView.getFeedAdapter(this.parent.view).notifyDataSetChanged();
		WeShopFriendDynamicView.finishLoading(parent.view);
	}
}
