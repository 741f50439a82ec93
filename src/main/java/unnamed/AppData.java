/*
 * Parses the home screen JSON into public fields in a single constructor pass. StatusInfo is
 * required and throws when missing; every other key falls back to a default, and missing arrays
 * leave their lists empty. Header and Notice are optional: without Header the default Header
 * stays, with an empty icon and no actions, and without Notice the four notice strings stay empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the home screen request: the menu cells, the menu groups, the header icon and an
 * optional update notice.
 */
public class AppData implements Serializable {
	public LoadResult status;
	public boolean hideAccount;
	public boolean badgeEnabled;
	public int templateType;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	public ArrayList<MenuGroup> groups = new ArrayList<MenuGroup>();
	public Header header = new Header();
	public String noticeId = "";
	public String noticeUrl = "";
	public String noticeMessage = "";
	public String noticeDate = "";
	/**
	 * These two have no initializer, but the constructor always sets them, to "" when the key is
	 * missing.
	 */
	public String primaryOrderUrl;
	public String secondaryOrderUrl;

	/** The floating header icon: image, what a tap does (0 = run its first action), how long it stays. */
	public static class Header implements Serializable {
		public String iconUrl = "";
		public int clickMode;
		public int showSeconds;
		public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	}

	public AppData(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		hideAccount = root.optBoolean("HideAccount", false);
		badgeEnabled = root.optBoolean("BadgeEnabled", false);
		templateType = root.optInt("TemplateType", 0);
		primaryOrderUrl = root.optString("PrimaryOrderUrl", "");
		secondaryOrderUrl = root.optString("SecondaryOrderUrl", "");
		JSONArray array = root.optJSONArray("Items");
		// The null check sits in the loop condition, so a missing array runs zero times. A
		// non-object element throws JSONException and aborts the parse.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new ActionItem(array.getJSONObject(i)));
		}
		array = root.optJSONArray("Groups");
		for (int i = 0; array != null && i < array.length(); i++) {
			groups.add(new MenuGroup(array.getJSONObject(i)));
		}
		JSONObject head = root.optJSONObject("Header");
		// The existing header is filled in place rather than replaced, so it is never null after
		// construction.
		if (head != null) {
			header.iconUrl = head.optString("IconUrl", "");
			header.clickMode = head.optInt("ClickMode", 0);
			header.showSeconds = head.optInt("ShowSeconds", 0);
			array = head.optJSONArray("Actions");
			for (int i = 0; array != null && i < array.length(); i++) {
				header.actions.add(new ActionItem(array.getJSONObject(i)));
			}
		}
		JSONObject notice = root.optJSONObject("Notice");
		if (notice != null) {
			noticeId = notice.optString("Id", "");
			noticeUrl = notice.optString("Url", "");
			noticeMessage = notice.optString("Message", "");
			noticeDate = notice.optString("Date", "");
		}
	}
}
