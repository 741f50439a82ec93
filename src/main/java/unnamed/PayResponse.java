/*
 * Builds a single-item submit reply either from a status alone or by parsing JSON in which
 * StatusInfo is required.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the single-item order submit: whether the order must be paid, its trade id and the
 * payment methods offered.
 */
public class PayResponse
{
	public LoadResult status;
	public boolean needPay;
	public String tid = "";
	public ArrayList<PaylistItem> payTypes;

	/** A failed submit whose request got no readable reply, with that error's message. */
	public PayResponse(LoadResult status)
	{
		// In this case needPay stays false, tid empty and payTypes null.
		this.status = status;
	}

	public PayResponse(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		needPay = root.optBoolean("NeedPay", false);
		tid = root.optString("Tid", "");
		// Parsed from JSON, payTypes is never null, only empty.
		payTypes = PaylistItem.readList(root, "PayTypes");
	}
}
