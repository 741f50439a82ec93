/*
 * Parses the detail page reply into a status and a Page. A missing Page object is read as an empty
 * one, so page, title and html are never null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the HTML detail page query (a post or weibo shown as one HTML page).
 */
public class WeiboDetail
{
	public LoadResult status;
	public Page page;

	/** The page part of the reply. */
	public static class Page
	{
		public String title;
		public String html;
	}

	/** Keys: StatusInfo, Page {Title, Html}. */
	public WeiboDetail(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		// StatusInfo is mandatory: getJSONObject throws when it is absent.
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject data = root.optJSONObject("Page");
		if (data == null)
			data = new JSONObject();
		page = new Page();
		page.title = data.optString("Title", "");
		page.html = data.optString("Html", "");
	}
}
