/*
 * Serializable JSON holder. Each field falls back to 0 or an empty string when its key is missing,
 * so no field is null after construction.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One entry of an item's favourites strip: the favourite's id, and the name and picture of the user
 * who made it.
 */
public class FavoriteItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public long itemId;
	public String name = "";
	public String iconUrl = "";

	public FavoriteItem(JSONObject json)
	{
		itemId = json.optLong("ItemId", 0);
		name = json.optString("Name", "");
		iconUrl = json.optString("IconUrl", "");
	}
}
