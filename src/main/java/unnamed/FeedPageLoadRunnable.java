/*
 * Fetches the view's current feed page of 20 items, updates the paging numbers, filters the items
 * and posts a FeedAppendRunnable two seconds later to add them. On a failed status or an exception
 * it posts a FeedRefreshRunnable instead.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class FeedPageLoadRunnable implements Runnable {
	final WeShopFriendDynamicView view;

	public FeedPageLoadRunnable(WeShopFriendDynamicView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			final FeedPage result = DialogFactory.fetchFeedPage(WeShopFriendDynamicView.getUserId(this.view), WeShopFriendDynamicView.getCurrentPage(this.view), 20);
			if(result.status.success) {
				WeShopFriendDynamicView.setCurrentPage(this.view, result.pageInfo.currentPage);
				WeShopFriendDynamicView.setTotalPages(this.view, result.pageInfo.totalPages);
				if(WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getTotalPages(this.view)) {
					WeShopFriendDynamicView.getScrollCallback(this.view).allPagesLoaded = true;
				} else {
					WeShopFriendDynamicView.getScrollCallback(this.view).allPagesLoaded = false;
				}
				// Drop type-4 entries that have no author
				int i = 0;
				while(i < result.items.size()) {
					if((result.items.get(i).type == 4) && (result.items.get(i).content.author == null)) {
						result.items.remove(i);
						// Steps back so the element shifted into slot i is checked next; e.g.
						// removing index 2 of [a,b,c,d] moves d to index 2.
						i--;
					}
					i++;
				}
				WeShopFriendDynamicView.getHandler(view).postDelayed(new FeedAppendRunnable(this, result), 2000L);
				return;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// A refused or failed page ends the paging (a pull loads the first page again) and the
		// loading state.
		WeShopFriendDynamicView.setTotalPages(this.view, WeShopFriendDynamicView.getCurrentPage(this.view) - 1);
		WeShopFriendDynamicView.getHandler(view).post(new FeedRefreshRunnable(view));
	}
}
