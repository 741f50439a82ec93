/*
 * Reads a menu group's title and items from JSON: Title defaults to "", and a missing Items array
 * leaves items empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group of action items in the home screen menu.
 */
public class MenuGroup implements Serializable {
	public String title;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public MenuGroup(JSONObject json) throws JSONException {
		title = json.optString("Title", "");
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			// An entry that is not an object throws JSONException out of the constructor.
			items.add(new ActionItem(array.getJSONObject(i)));
		}
	}
}
