/*
 * Reads one item's freight status from a JSON object, with a default for every key.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Freight status of one order item: 1 deliverable (detail holds the fee), 0 or -1 not deliverable;
 * statusText is the server's wording.
 */
public class OrderItemInfo
{
	public int statusCode;
	public String statusText = "";
	public MoneyAmount detail;

	public OrderItemInfo(JSONObject json)
	{
		statusCode = json.optInt("StatusCode", 0);
		statusText = json.optString("StatusText", "");
		// Unlike OrderItem, there is no empty fallback, so detail may be null.
		detail = MoneyAmount.read(json, "Fee");
	}
}
