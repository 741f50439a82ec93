/*
 * Builds the delete URL from ApiConstants' base address, page extension and common parameters,
 * then parses the reply into a FavoriteResponse.
 */
package unnamed;

import com.weitao.eva.client1547758.BaseActivity;

/**
 * Server calls on the user's favourites.
 */
public class FavoriteApi {
	/** Removes item itemId of group gid from the signed-in user's favourites. */
	public static FavoriteResponse removeFavorite(BaseActivity activity, long itemId, long gid) throws Exception {
		String url = ApiConstants.getBaseUrl(activity, "") + "/weshop/item/WsUserFavDel."
				+ ApiConstants.pageExtension + "?ItemId=" + itemId + "&gid=" + gid
				+ ApiConstants.getCommonParams(activity);
		// A cacheTime of 0 makes HttpClient skip its cache, so every call is a fresh GET.
		return new FavoriteResponse(HttpClient.request(activity, url, 0, true, false));
	}
}
