/*
 * Loads the first feed page of 20 items for the view's user and stores the page's paging numbers.
 * It then posts a FeedUpdateRunnable two seconds later to replace the list. A failed status or an
 * exception posts a FeedRefreshRunnable instead, which only ends loading.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class FeedLoadRunnable implements Runnable {
	final WeShopFriendDynamicView view;

	public FeedLoadRunnable(WeShopFriendDynamicView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			final FeedPage result = DialogFactory.fetchFeedPage(WeShopFriendDynamicView.getUserId(this.view), 1, 20);
			if(result.status.success) {
				WeShopFriendDynamicView.setCurrentPage(this.view, result.pageInfo.currentPage);
				WeShopFriendDynamicView.setTotalPages(this.view, result.pageInfo.totalPages);
				// Reaching the last page, e.g. page 1 of 1, marks all pages as loaded on the
				// scroll callback, so no further page is requested.
				if(WeShopFriendDynamicView.getCurrentPage(this.view) == WeShopFriendDynamicView.getTotalPages(this.view)) {
					WeShopFriendDynamicView.getScrollCallback(this.view).allPagesLoaded = true;
				} else {
					WeShopFriendDynamicView.getScrollCallback(this.view).allPagesLoaded = false;
				}
				WeShopFriendDynamicView.getHandler(view).postDelayed(new FeedUpdateRunnable(this, result), 2000L);
				return;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// A refused or failed load only ends the loading state.
		WeShopFriendDynamicView.getHandler(view).post(new FeedRefreshRunnable(view));
	}
}
