/*
 * Serializable JSON holder. The three strings default to empty when their keys are missing. action
 * keeps a default ActionItem unless an Action object is present, so no field is null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A picture (or link) inside a friend-feed entry: title, image address and the action it opens.
 */
public class FeedMedia implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title = "";
	public String imageUrl = "";
	public String price = "";
	public ActionItem action = new ActionItem();

	public FeedMedia(JSONObject json) {
		title = json.optString("Title", "");
		imageUrl = json.optString("ImageUrl", "");
		price = json.optString("Price", "");
		JSONObject actionJson = json.optJSONObject("Action");
		if (actionJson != null) {
			action = new ActionItem(actionJson);
		}
	}
}
