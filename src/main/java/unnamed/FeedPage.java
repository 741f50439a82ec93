/*
 * Parses one reply text into status, paging and entries. StatusInfo is required, and its absence
 * throws JSONException; PageInfo and Items are optional.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of the friends' feed as the server sends it: status, page counters and entries.
 */
public class FeedPage {

	public LoadResult status;
	public PageInfo pageInfo = new PageInfo();
	public ArrayList<FeedItem> items = new ArrayList<FeedItem>();

	public FeedPage(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject page = root.optJSONObject("PageInfo");
		// Without a PageInfo object, the counters stay at page 1 of 1.
		if (page != null) {
			pageInfo.currentPage = page.optInt("CurrentPage", 1);
			pageInfo.totalPages = page.optInt("TotalPages", 1);
		}
		JSONArray list = root.optJSONArray("Items");
		if (list != null) {
			// Array elements that are not objects are skipped rather than failing the whole page.
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.optJSONObject(i);
				if (o != null) {
					items.add(new FeedItem(o));
				}
			}
		}
	}

	/** Which page this is and how many there are. */
	public static class PageInfo {
		public int currentPage = 1;
		public int totalPages = 1;
	}
}
