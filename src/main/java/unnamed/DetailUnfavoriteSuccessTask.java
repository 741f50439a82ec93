/*
 * Applies a successful removal from favorites on the detail page. It switches the icon to "off",
 * marks the item as not favorited and drops the returned item from the favorite list. A non-empty
 * list rebuilds the gallery adapter and sets the more view from favoriteCount, which the request
 * task has already lowered. An empty list hides both the gallery and the empty view.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class DetailUnfavoriteSuccessTask implements Runnable {
	
	private DetailFavoriteTask parent;
	private FavoriteResponse result;
	
	DetailUnfavoriteSuccessTask(DetailFavoriteTask task, FavoriteResponse r) {
		parent = task;
		result = r;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.clearFavoriteState(parent.owner.view);
		WeShopDetailPageView.getFavoriteIcon
			(parent.owner.view).setImageResource
			(R.drawable.shop_favorite_off);
		WeShopDetailPageView.getDetailModel
			(parent.owner.view).data.favorited = false;
		// The scan runs from the end and stops at the first id match, so at most one entry is
		// removed even if the id occurs twice; no match leaves the list as it was.
		for (int i = WeShopDetailPageView.getDetailModel
				(parent.owner.view).data.favoriteList.size() - 1; i >= 0 ; i--) {
			if (WeShopDetailPageView.getDetailModel
					(parent.owner.view).data.favoriteList.get(i).itemId
					== result.item.itemId) {
				WeShopDetailPageView.getDetailModel
					(parent.owner.view).data.favoriteList.remove(i);
				break;
			}
		}
		if (WeShopDetailPageView.getDetailModel
				(parent.owner.view).data.favoriteList.size() > 0) {
			// With a lowered count of 7 the more view stays visible; at 6 or less it is hidden.
			if (WeShopDetailPageView.getDetailModel
					(parent.owner.view).data.favoriteCount > 6) {
				WeShopDetailPageView.getMoreView(parent.owner.view).setVisibility(View.VISIBLE);
			} else {
				WeShopDetailPageView.getMoreView(parent.owner.view).setVisibility(View.GONE);
			}
			WeShopDetailPageView.setPicAdapter(parent.owner.view,
				new DetailPicAdapter(parent.owner.view, WeShopDetailPageView.getDetailModel
				(parent.owner.view).data.favoriteList));
			WeShopDetailPageView.getPicGallery(parent.owner.view).setAdapter
				(WeShopDetailPageView.getPicAdapter(parent.owner.view));
		} else {
			WeShopDetailPageView.getPicGallery(parent.owner.view).setVisibility(View.INVISIBLE);
			WeShopDetailPageView.getEmptyView(parent.owner.view).setVisibility(View.GONE);
		}
	}
}
