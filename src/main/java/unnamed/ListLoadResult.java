/*
 * Parses a list load reply from a JSON string into a status, counters and three entry lists.
 * StatusInfo is required, and a missing one makes the constructor throw JSONException. Every other
 * key is optional and falls back to an empty list, "", 0 or the Page defaults.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a list load: status, title, total count, page number and count, and the entries:
 * items (groups), rows (content rows or grid categories) and tabs.
 */
public class ListLoadResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public String title = "";
	public int total;
	public Page page = new Page();
	public ArrayList<ListItemData> items = new ArrayList<ListItemData>();
	public ArrayList<ContentItem> rows = new ArrayList<ContentItem>();
	public ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();

	public ListLoadResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		title = root.optString("Title", "");
		total = root.optInt("Total", 0);
		JSONObject pageJson = root.optJSONObject("Page");
		if (pageJson != null)
		{
			// A Page object that lacks Number or Count still gets 1 for it, the same as when there
			// is no Page object at all.
			page.number = pageJson.optInt("Number", 1);
			page.count = pageJson.optInt("Count", 1);
		}
		JSONArray list = root.optJSONArray("Items");
		// Entries that are not JSON objects are skipped, so items can be shorter than the array;
		// an object, a number and an object give two entries.
		for (int i = 0; list != null && i < list.length(); i++)
			if (list.optJSONObject(i) != null)
				items.add(new ListItemData(list.optJSONObject(i)));
		rows = readRows(root.optJSONArray("Rows"));
		tabs = ContentItem.readActions(root.optJSONArray("Tabs"));
	}

	private static ArrayList<ContentItem> readRows(JSONArray list)
	{
		ArrayList<ContentItem> result = new ArrayList<ContentItem>();
		for (int i = 0; list != null && i < list.length(); i++)
			if (list.optJSONObject(i) != null)
				result.add(new ContentItem(list.optJSONObject(i)));
		return result;
	}

	/** Which page this is (from 1) and how many there are. */
	public static class Page implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public int number = 1;
		public int count = 1;
	}
}
