/*
 * Parses the reply text. A missing StatusInfo throws JSONException, while a missing Item yields a
 * FavoriteItem built from an empty object, so item is never null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the favourite add and remove requests: the status and the favourite entry concerned.
 */
public class FavoriteResponse
{
	public LoadResult status;
	public FavoriteItem item;

	public FavoriteResponse(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject entry = root.optJSONObject("Item");
		item = new FavoriteItem(entry == null ? new JSONObject() : entry);
	}
}
