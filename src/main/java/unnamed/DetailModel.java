/*
 * Parses the item detail reply into nested parts; only StatusInfo is required. A missing Item is
 * read as an empty object, so data is never null. A missing Contact or action key gives an empty
 * ActionItem through readAction. flags.loaded just copies status.success.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the item detail request: the item (data), how to contact the seller (contact) and
 * load flags (flags).
 */
public class DetailModel
{
	public LoadResult status;
	public Data data;
	public Contact contact;
	public Flags flags;

	public DetailModel(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject item = root.optJSONObject("Item");
		// An empty object makes every Data field take its default.
		data = new Data(item == null ? new JSONObject() : item);
		// A null object is allowed here, because readAction checks it.
		contact = new Contact(root.optJSONObject("Contact"));
		flags = new Flags();
		flags.loaded = status.success;
	}

	/** Reads an action under key; a missing key gives an empty action. */
	static ActionItem readAction(JSONObject json, String key)
	{
		JSONObject action = json == null ? null : json.optJSONObject(key);
		// Never returns null, so serviceUrl and contact.url can be used without null checks.
		return action == null ? new ActionItem() : new ActionItem(action);
	}

	/** The item: ids, title, price, pictures, service link and favourites. */
	public static class Data
	{
		public long itemId;
		public long gid;
		public long skuId;
		public String title = "";
		public PriceInfo priceInfo = new PriceInfo();
		public ArrayList<String> picUrls = new ArrayList<String>();
		public ActionItem serviceUrl;
		public boolean favorited;
		public int favoriteCount;
		public ArrayList<FavoriteItem> favoriteList = new ArrayList<FavoriteItem>();

		Data(JSONObject json) throws JSONException
		{
			itemId = json.optLong("ItemId", 0);
			gid = json.optLong("Gid", 0);
			skuId = json.optLong("SkuId", 0);
			title = json.optString("Title", "");
			// PriceLabel and Price are separate keys; the label is not parsed into unitPrice.
			priceInfo.price = json.optString("PriceLabel", "");
			priceInfo.unitPrice = json.optDouble("Price", 0);
			JSONArray pics = json.optJSONArray("PicUrls");
			// Picture URLs are kept as given, with no base URL added.
			for (int i = 0; pics != null && i < pics.length(); i++)
				picUrls.add(pics.getString(i));
			serviceUrl = readAction(json, "ServiceAction");
			favorited = json.optBoolean("Favorited", false);
			favoriteCount = json.optInt("FavoriteCount", 0);
			// A Favorites element that is not an object throws from getJSONObject, failing the
			// whole detail parse.
			JSONArray favorites = json.optJSONArray("Favorites");
			for (int i = 0; favorites != null && i < favorites.length(); i++)
				favoriteList.add(new FavoriteItem(favorites.getJSONObject(i)));
		}
	}

	/** Price of the item: the label shown before the total (price) and the unit price. */
	public static class PriceInfo
	{
		public String price = "";
		public double unitPrice;
	}

	/** How to reach the seller: the action that opens the conversation. */
	public static class Contact
	{
		public ActionItem url;

		Contact(JSONObject json)
		{
			url = readAction(json, "Action");
		}
	}

	/** Whether the detail loaded successfully. */
	public static class Flags
	{
		public boolean loaded;
	}
}
