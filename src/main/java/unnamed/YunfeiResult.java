/*
 * Parses the freight reply. StatusInfo is required, and each object in the optional Items array
 * becomes a YunfeiItem in order. With no Items the list stays empty, never null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the cart freight (yunfei) calculation: one entry per order item.
 */
public class YunfeiResult
{
	public LoadResult status;
	public ArrayList<YunfeiItem> items = new ArrayList<YunfeiItem>();

	public YunfeiResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONArray list = root.optJSONArray("Items");
		for (int i = 0; list != null && i < list.length(); i++)
			items.add(new YunfeiItem(list.getJSONObject(i)));
	}
}
