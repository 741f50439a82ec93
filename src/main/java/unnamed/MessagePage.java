/*
 * Parses one page of messages from reply JSON: StatusInfo is required, PageInfo and Messages are
 * optional, and message entries that are not objects are skipped.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of messages as the server sends it: status, page counters and the messages.
 */
public class MessagePage {

	public LoadResult status;
	public int currentPage = 1;
	public int totalPages = 1;
	public ArrayList<Message> messages = new ArrayList<Message>();

	public MessagePage(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject page = root.optJSONObject("PageInfo");
		if (page != null) {
			// Missing counters inside PageInfo fall back to 1, the same as a missing PageInfo, so
			// an empty reply reads as page 1 of 1.
			currentPage = page.optInt("CurrentPage", 1);
			totalPages = page.optInt("TotalPages", 1);
		}
		JSONArray list = root.optJSONArray("Messages");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.optJSONObject(i);
				if (o != null) {
					messages.add(new Message(o));
				}
			}
		}
	}

	/** One message: sender, avatar, time, text, an optional picture and the action it opens. */
	public static class Message {
		public String userName;
		public String avatar;
		public String time;
		public String content;
		public String thumbUrl;
		public ActionItem action;

		/**
		 * Every text field is "" when its key is missing, but action stays null when there is no
		 * Action object, so code that uses it must check for null first.
		 */
		public Message(JSONObject json) {
			userName = json.optString("UserName", "");
			avatar = json.optString("Avatar", "");
			time = json.optString("Time", "");
			content = json.optString("Content", "");
			thumbUrl = json.optString("ThumbUrl", "");
			JSONObject actionJson = json.optJSONObject("Action");
			action = actionJson != null ? new ActionItem(actionJson) : null;
		}
	}
}
