/*
 * Toggles the detail item's favorite state on the thread started by the click listener. If the
 * item is favorited, FavoriteApi removes it; otherwise a WsUserFavAdd request adds it with the
 * item id and gid. A failed status posts the matching error task to the page's handler. A
 * successful one adjusts favoriteCount here and posts the matching success task. The favorite
 * dialog is dismissed after either path and also after an exception, which is only printed.
 */
package unnamed;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class DetailFavoriteTask implements Runnable {

	final DetailFavoriteClickListener owner;

	DetailFavoriteTask(DetailFavoriteClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		try {
			// 已收藏
			if (WeShopDetailPageView.getDetailModel
					(owner.view).data.favorited) {
				FavoriteResponse result = FavoriteApi.removeFavorite
					(WeShopDetailPageView.getActivity(owner.view),
					WeShopDetailPageView.getDetailModel
						(owner.view).data.itemId,
					WeShopDetailPageView.getDetailModel
						(owner.view).data.gid);
				if (!result.status.success) {
					WeShopDetailPageView.getHandler(owner.view).post
						(new DetailUnfavoriteErrorTask(this, result));
				} else {
					// 更新后
					WeShopDetailPageView.getDetailModel(owner.view).data.favoriteCount--;
					WeShopDetailPageView.getHandler(owner.view).post
						(new DetailUnfavoriteSuccessTask(this, result));
				}
			} else {
				final BaseActivity activity = WeShopDetailPageView.getActivity(owner.view);
				final long id = WeShopDetailPageView.getDetailModel(owner.view).data.itemId;
				final long gid = WeShopDetailPageView.getDetailModel(owner.view).data.gid;
				// For item 10 and gid 2 the query is "?ItemId=10&gid=2", followed by the common
				// parameters.
				String url = ApiConstants.getBaseUrl(activity, "")
					+ "/weshop/item/WsUserFavAdd." + ApiConstants.pageExtension
					+ "?ItemId=" + id + "&gid=" + gid
					+ ApiConstants.getCommonParams(activity);
				
				FavoriteResponse result = new FavoriteResponse(HttpClient.request(activity,
					url, 0, true, false));
				if (!result.status.success) {
					WeShopDetailPageView.getHandler(owner.view).post
						(new DetailFavoriteErrorTask(this, result));
				} else {
					// 更新后
					WeShopDetailPageView.getDetailModel(owner.view).data.favoriteCount++;
					WeShopDetailPageView.getHandler(owner.view).post
						(new DetailFavoriteSuccessTask(this, result));
				}
			}
			WeShopDetailPageView.getFavoriteDialog(owner.view).dismiss();
		} catch (Exception e) {
			WeShopDetailPageView.getFavoriteDialog(owner.view).dismiss();
			e.printStackTrace();
		}
	}
}
