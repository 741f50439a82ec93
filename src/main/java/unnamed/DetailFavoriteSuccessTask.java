/*
 * Applies a successful add to favorites on the detail page. It makes the gallery and the empty
 * view visible, marks the item as favorited, and shows the "on" icon. It then puts the returned
 * item first in the favorite list and rebuilds the gallery adapter from that list.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class DetailFavoriteSuccessTask implements Runnable {
	
	private DetailFavoriteTask parent;
	private FavoriteResponse result;
	
	DetailFavoriteSuccessTask(DetailFavoriteTask task, FavoriteResponse r) {
		parent = task;
		result = r;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.getEmptyView
			(parent.owner.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getPicGallery
			(parent.owner.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.clearFavoriteState(parent.owner.view);
		WeShopDetailPageView.getFavoriteIcon
			(parent.owner.view).setImageResource
			(R.drawable.shop_favorite_on);
		WeShopDetailPageView.getDetailModel
			(parent.owner.view).data.favorited = true;
		WeShopDetailPageView.getDetailModel
			(parent.owner.view).data.favoriteList.add(0, result.item);
		// The request task has already raised favoriteCount, so a new count of 7 shows the more
		// view and a count of 6 hides it.
		if (WeShopDetailPageView.getDetailModel
				(parent.owner.view).data.favoriteCount > 6) {
			WeShopDetailPageView.getMoreView(parent.owner.view).setVisibility(View.VISIBLE);
		} else {
			WeShopDetailPageView.getMoreView(parent.owner.view).setVisibility(View.GONE);
		}
		// One removal keeps the list at six when it held six before the add: 6 + 1 gives 7, and
		// the last entry is dropped.
		if (WeShopDetailPageView.getDetailModel
				(parent.owner.view).data.favoriteList.size() > 6) {
			WeShopDetailPageView.getDetailModel(parent.owner.view).data.favoriteList
				.remove(WeShopDetailPageView.getDetailModel
				(parent.owner.view).data.favoriteList.size() - 1);
		}
		WeShopDetailPageView.setPicAdapter(parent.owner.view,
			new DetailPicAdapter(parent.owner.view, WeShopDetailPageView.getDetailModel
			(parent.owner.view).data.favoriteList));
		WeShopDetailPageView.getPicGallery(parent.owner.view).setAdapter
			(WeShopDetailPageView.getPicAdapter(parent.owner.view));
	}
}
