/*
 * Parses the cart count reply. A missing StatusInfo throws JSONException; a missing Count reads as
 * 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the short shopping-cart query: status and the number of items in the cart.
 */
public class CartListResult {
	public LoadResult status;
	public int count;

	public CartListResult(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		count = root.optInt("Count", 0);
	}
}
