/*
 * Parses the order detail reply from a JSON string. StatusInfo is required, the text fields
 * default to empty strings, and absent OrderItems or Actions arrays leave their lists empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the order detail request: order number, state, total, the items and the order's action
 * buttons (items: pay, second action, review).
 */
public class OrderDetailResult
{
	public LoadResult status;
	public String orderNo = "";
	public String statusText = "";
	public MoneyAmount total;
	public ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public OrderDetailResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		orderNo = root.optString("OrderNo", "");
		statusText = root.optString("StatusText", "");
		// There is no fallback here: total keeps whatever MoneyAmount.read returns, which other
		// readers treat as possibly null.
		total = MoneyAmount.read(root, "Total");
		JSONArray list = root.optJSONArray("OrderItems");
		for (int i = 0; list != null && i < list.length(); i++)
			orderItems.add(new OrderItem(list.getJSONObject(i)));
		JSONArray actions = root.optJSONArray("Actions");
		for (int i = 0; actions != null && i < actions.length(); i++)
			items.add(new ActionItem(actions.getJSONObject(i)));
	}
}
