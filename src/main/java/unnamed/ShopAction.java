/*
 * Reads one order's buttons from a JSON object into a serializable holder: the Actions array, in
 * order, and an optional ExtraAction.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order of an order list with its buttons: the row's action buttons (actionItems, first and
 * second) and the buy-now action (extraAction).
 */
public class ShopAction implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	public ActionItem extraAction;

	public ShopAction(JSONObject json) throws JSONException
	{
		JSONArray list = json.optJSONArray("Actions");
		for (int i = 0; list != null && i < list.length(); i++)
			actionItems.add(new ActionItem(list.getJSONObject(i)));
		JSONObject extra = json.optJSONObject("ExtraAction");
		// extraAction stays null when ExtraAction is absent, and ShopOrderHolder then skips the
		// buy-now button.
		if (extra != null)
			extraAction = new ActionItem(extra);
	}
}
