/*
 * Parses one page of comments; only StatusInfo is required. A missing CommentInfo leaves an empty
 * CommentData, and a missing PageInfo leaves page 1 of 1.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of comments as the server sends it: status, the post they are about, page counters
 * and the comments.
 */
public class CommentPage {

	public LoadResult status;
	public CommentData commentInfo = new CommentData();
	public int currentPage = 1;
	public int totalPages = 1;
	public ArrayList<CommentData> comments = new ArrayList<CommentData>();

	public CommentPage(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject info = root.optJSONObject("CommentInfo");
		if (info != null) {
			commentInfo = new CommentData(info);
		}
		JSONObject page = root.optJSONObject("PageInfo");
		if (page != null) {
			// The defaults of 1 make a reply with partial counters read as a single page.
			currentPage = page.optInt("CurrentPage", 1);
			totalPages = page.optInt("TotalPages", 1);
		}
		JSONArray list = root.optJSONArray("Comments");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				// Entries of Comments that are not objects are skipped, so comments may be shorter
				// than the array.
				JSONObject o = list.optJSONObject(i);
				if (o != null) {
					comments.add(new CommentData(o));
				}
			}
		}
	}
}
