/*
 * Starts loading the next page when the list is scrolled to its end.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopMessageLastListView;

public final class LoadMoreScrollListener implements ScrollCallback {
	private WeShopMessageLastListView listView;
	public LoadMoreScrollListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Triggers only when the list overflows the screen, its last item is visible, more pages
		// remain and no load is running; for example, 15 first plus 5 visible equals 20 total.
		if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (WeShopMessageLastListView.getCurrentPage(this.listView) < WeShopMessageLastListView.getTotalPages(this.listView))
				&& (!WeShopMessageLastListView.isLoading(this.listView))) {
			// The page counter is raised before the load thread starts.
			WeShopMessageLastListView.incrementPage(this.listView);
			WeShopMessageLastListView.getLoadingView(this.listView).setVisibility(View.VISIBLE);
			new Thread(WeShopMessageLastListView.createLoadTask(this.listView)).start();
		}
	}
}
