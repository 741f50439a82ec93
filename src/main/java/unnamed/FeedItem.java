/*
 * Serializable model of one feed entry parsed from JSON. Its nested User, Content and Gallery
 * classes share the readMedia helper, which turns media arrays into FeedMedia lists. Every
 * constructor tolerates missing keys: absent nested objects give empty defaults rather than null.
 * The one exception is Content.author, which stays null unless an Author object is present.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of the friends' feed. type picks the row: 1 text with a link header, 2 up to three
 * content images, 3 a gallery of up to five pictures, 4 a shared post (needs content.author),
 * 5 one large picture; anything else shows as a plain row.
 */
public class FeedItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public int type;
	public String time = "";
	public String tag = "";
	public User user = new User(null);
	public Content content = new Content(null);
	public Gallery gallery = new Gallery(null);
	/**
	 * Never null after construction: a missing Link gives a FeedMedia built from an empty object,
	 * holding empty strings.
	 */
	public FeedMedia link;

	public FeedItem(JSONObject json) {
		type = json.optInt("Type", 0);
		time = json.optString("Time", "");
		tag = json.optString("Tag", "");
		user = new User(json.optJSONObject("User"));
		content = new Content(json.optJSONObject("Content"));
		gallery = new Gallery(json.optJSONObject("Gallery"));
		JSONObject linkJson = json.optJSONObject("Link");
		link = new FeedMedia(linkJson != null ? linkJson : new JSONObject());
	}

	/** A poster: user id, name and avatar address. */
	public static class User implements Serializable {
		private static final long serialVersionUID = 1L;
		public String uid = "";
		public String name = "";
		public String avatar = "";

		/**
		 * A null object, which FeedItem passes when User is missing, leaves all three fields as
		 * empty strings.
		 */
		public User(JSONObject json) {
			if (json != null) {
				uid = json.optString("Uid", "");
				name = json.optString("Name", "");
				avatar = json.optString("Avatar", "");
			}
		}
	}

	/** What was posted: text, its images, the action of its code link and, when shared, the author. */
	public static class Content implements Serializable {
		private static final long serialVersionUID = 1L;
		public String text = "";
		public ArrayList<FeedMedia> images = new ArrayList<FeedMedia>();
		public ActionItem action = new ActionItem();
		public User author;

		public Content(JSONObject json) {
			// Null input keeps the field defaults: empty text, an empty image list and a default
			// ActionItem.
			if (json == null) {
				return;
			}
			text = json.optString("Text", "");
			images = readMedia(json.optJSONArray("Images"));
			JSONObject actionJson = json.optJSONObject("Action");
			if (actionJson != null) {
				action = new ActionItem(actionJson);
			}
			JSONObject authorJson = json.optJSONObject("Author");
			if (authorJson != null) {
				author = new User(authorJson);
			}
		}
	}

	/** Pictures shown as a gallery row. */
	public static class Gallery implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<FeedMedia> items = new ArrayList<FeedMedia>();

		public Gallery(JSONObject json) {
			if (json != null) {
				items = readMedia(json.optJSONArray("Items"));
			}
		}
	}

	/**
	 * A null array gives an empty list, and entries that are not JSON objects are skipped. For
	 * example, [object, 5, object] yields two items.
	 */
	static ArrayList<FeedMedia> readMedia(JSONArray list) {
		ArrayList<FeedMedia> out = new ArrayList<FeedMedia>();
		if (list == null) {
			return out;
		}
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			if (o != null) {
				out.add(new FeedMedia(o));
			}
		}
		return out;
	}
}
