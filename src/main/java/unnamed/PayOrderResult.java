/*
 * Parses the pay-order reply from a JSON string. StatusInfo is required, and a missing TradeNumber
 * leaves an empty string rather than null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the pay-order request: the trade number handed to the payment service.
 */
public class PayOrderResult
{
	public LoadResult status;
	public String tradeNumber = "";

	public PayOrderResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		tradeNumber = root.optString("TradeNumber", "");
	}
}
