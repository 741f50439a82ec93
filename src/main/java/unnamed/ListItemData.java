/*
 * Serializable data for one list entry, filled from a JSON object by the second constructor or
 * left at empty defaults by the first. Every text field is "" rather than null when its key is
 * missing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One entry (group) of a list, grid, gallery or map: texts, image and icon, its buttons
 * (actions, the default one runs on an image or marker tap), its choices (items, the selected one
 * runs on a row tap) and its place (detail.location).
 */
public class ListItemData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String title = "";
	public String subtitle = "";
	public String imageUrl = "";
	public String iconUrl = "";
	public String price = "";
	public String count = "";
	public String time = "";
	public String tag = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	public Detail detail = new Detail();

	public ListItemData()
	{
	}

	/**
	 * Actions and Items are both read with ContentItem.readActions into two separate lists: the
	 * buttons and the row-tap choices.
	 */
	public ListItemData(JSONObject json)
	{
		title = json.optString("Title", "");
		subtitle = json.optString("Subtitle", "");
		imageUrl = json.optString("ImageUrl", "");
		iconUrl = json.optString("IconUrl", "");
		price = json.optString("Price", "");
		count = json.optString("Count", "");
		time = json.optString("Time", "");
		tag = json.optString("Tag", "");
		actions = ContentItem.readActions(json.optJSONArray("Actions"));
		items = ContentItem.readActions(json.optJSONArray("Items"));
		JSONObject location = json.optJSONObject("Location");
		// Without a Location object the default empty MapItem is kept, so detail.location is not
		// null after construction.
		if (location != null)
			detail.location = new MapItem(location);
	}

	/** Details of an entry: where it is. */
	public static class Detail implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public MapItem location = new MapItem();
	}
}
