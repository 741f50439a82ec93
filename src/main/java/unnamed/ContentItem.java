/*
 * Serializable content row built from one JSON object. Every key is optional: strings default to
 * empty, kind to 0 and actions to an empty list. readActions turns an action array into
 * ActionItems.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One content row of a list: title, HTML text, image or icon, the page it refers to, and the
 * actions it offers.
 */
public class ContentItem implements Serializable
{
	/**
	 * Fixed, so serialized rows stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public String id = "";
	public String title = "";
	public String text = "";
	public String imageUrl = "";
	public String iconUrl = "";
	/** 4: the row goes away once its action reports state 1. */
	public int kind;
	/** Page reference loaded when the row is tapped. */
	public String ref = "";
	/**
	 * Never null after either constructor: the JSON constructor replaces it with readActions'
	 * result, which is empty for a missing array.
	 */
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public ContentItem()
	{
	}

	public ContentItem(JSONObject json)
	{
		id = json.optString("Id", "");
		title = json.optString("Title", "");
		text = json.optString("Text", "");
		imageUrl = json.optString("ImageUrl", "");
		iconUrl = json.optString("IconUrl", "");
		kind = json.optInt("Kind", 0);
		ref = json.optString("Ref", "");
		actions = readActions(json.optJSONArray("Actions"));
	}

	/** The ActionItems of a JSON array (none for null). */
	static ArrayList<ActionItem> readActions(JSONArray list)
	{
		ArrayList<ActionItem> result = new ArrayList<ActionItem>();
		if (list == null)
			return result;
		for (int i = 0; i < list.length(); i++)
		{
			// Elements that are not JSON objects are skipped, so the result can be shorter than
			// the array.
			JSONObject item = list.optJSONObject(i);
			if (item != null)
				result.add(new ActionItem(item));
		}
		return result;
	}
}
