/*
 * Holds a parsed action group reply and is Serializable so it can be put in an intent. Only
 * StatusInfo is required: a missing Action leaves action null, and a missing Items leaves the list
 * empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server reply that offers a group of actions: its status, the group's own action (may be
 * null) and the items to pick from. Travels in intents (extra "ApiFormShowList").
 */
public class ActionGroup implements Serializable
{
	/**
	 * Fixed serialization id; changing it makes previously serialized groups fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ActionItem action;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	/** Reads {"StatusInfo": {...}, "Action": {...}, "Items": [{...}, ...]}. */
	public ActionGroup(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject one = root.optJSONObject("Action");
		if (one != null)
			action = new ActionItem(one);
		JSONArray list = root.optJSONArray("Items");
		if (list == null)
			return;
		for (int i = 0; i < list.length(); i++)
			items.add(new ActionItem(list.getJSONObject(i)));
	}
}
