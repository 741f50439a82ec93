/*
 * Parses the JSON reply of an action form into public fields that the form reads. StatusInfo is
 * required, and a missing one throws JSONException. Every other key is optional and falls back to
 * a default; missing Items or Rows leave their lists empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the action form query: the rows to show, the actions offered, and which inputs
 * (text box, image, file) the form has.
 */
public class ActionData
{
	public LoadResult status;
	public String title;
	/** Query fragment added to an action's params when it is launched from this form. */
	public String extra;
	/** False when more rows can be loaded, which adds a "reload" entry to the action menu. */
	public boolean complete;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	public ArrayList<ItemInfo> rows = new ArrayList<ItemInfo>();
	public boolean input;
	public String inputHint;
	public boolean attachImage;
	public boolean attachFile;

	/**
	 * Keys: StatusInfo, Title, Extra, Complete, Items (ActionItem objects), Rows (ItemInfo
	 * objects), Input, InputHint, AttachImage, AttachFile.
	 */
	public ActionData(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		title = root.optString("Title", "");
		extra = root.optString("Extra", "");
		// Complete defaults to true, so a reply without the key offers no reload entry.
		complete = root.optBoolean("Complete", true);
		input = root.optBoolean("Input", false);
		inputHint = root.optString("InputHint", "");
		attachImage = root.optBoolean("AttachImage", false);
		attachFile = root.optBoolean("AttachFile", false);
		JSONArray list = root.optJSONArray("Items");
		if (list != null)
			for (int i = 0; i < list.length(); i++)
				items.add(new ActionItem(list.getJSONObject(i)));
		list = root.optJSONArray("Rows");
		if (list != null)
			for (int i = 0; i < list.length(); i++)
				rows.add(new ItemInfo(list.getJSONObject(i)));
	}
}
