/*
 * Parses the module page reply: StatusInfo is required, and the other keys are optional and
 * default to "", 0 or an empty list.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the module page query: either ready HTML, or a background and a list of items shown
 * natively.
 */
public class ModuleContent
{
	public LoadResult status;
	/** Page HTML; "" means the items are shown natively. */
	public String html;
	/** Background colour of the native view; 0 when none is given. */
	public int backgroundColor;
	public String backgroundUrl;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	/** Keys: StatusInfo, Html, BackgroundColor ("#rrggbb"), BackgroundUrl, Items (ActionItem objects). */
	public ModuleContent(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		html = root.optString("Html", "");
		backgroundUrl = root.optString("BackgroundUrl", "");
		String color = root.optString("BackgroundColor", "");
		// parseColor gives an opaque colour for "#rrggbb", e.g. "#000000" becomes 0xFF000000, so
		// even black differs from the 0 that means none. Text it cannot parse throws
		// IllegalArgumentException, not JSONException.
		if (color.length() > 0)
			backgroundColor = Color.parseColor(color);
		JSONArray list = root.optJSONArray("Items");
		if (list != null)
			for (int i = 0; i < list.length(); i++)
				items.add(new ActionItem(list.getJSONObject(i)));
	}
}
