/*
 * Ends the friend feed view's loading state when posted to the handler after a refused or failed
 * load.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class FeedRefreshRunnable implements Runnable {
	private WeShopFriendDynamicView view;

	public FeedRefreshRunnable(WeShopFriendDynamicView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopFriendDynamicView.finishLoading(this.view);
	}
}
