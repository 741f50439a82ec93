/*
 * Reads one freight entry. A missing OrderItemId gives 0, and a missing Freight object is passed
 * to OrderItemInfo as an empty object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Freight of one order item: the order item id and its freight status.
 */
public class YunfeiItem
{
	public int orderItemId;
	public OrderItemInfo item;

	public YunfeiItem(JSONObject json)
	{
		orderItemId = json.optInt("OrderItemId", 0);
		JSONObject info = json.optJSONObject("Freight");
		item = new OrderItemInfo(info == null ? new JSONObject() : info);
	}
}
