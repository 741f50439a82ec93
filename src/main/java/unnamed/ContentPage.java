/*
 * Parses a content page reply. StatusInfo is required and throws when missing; the other keys fall
 * back to empty strings.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the content page query: one page of an article as HTML, with its web address.
 */
public class ContentPage
{
	public LoadResult status;
	public String title;
	public String html;
	/** Address of the original page on the web; "" when there is none. */
	public String webUrl;
	public int pageCount;

	/** Keys: StatusInfo, Title, Html, WebUrl, PageCount. */
	public ContentPage(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		title = root.optString("Title", "");
		html = root.optString("Html", "");
		webUrl = root.optString("WebUrl", "");
		// A missing PageCount gives 1.
		pageCount = root.optInt("PageCount", 1);
	}
}
