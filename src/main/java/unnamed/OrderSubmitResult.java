/*
 * Builds a cart submit reply either from a status alone or by parsing the server's JSON string, in
 * which StatusInfo is required.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the cart order submit: whether the orders must be paid, their trade ids (comma
 * separated) and the payment methods offered.
 */
public class OrderSubmitResult
{
	public LoadResult status;
	public boolean needPayment;
	public String tids = "";
	public ArrayList<PaylistItem> payTypeList;

	/** A failed submit whose request got no readable reply, with that error's message. */
	public OrderSubmitResult(LoadResult status)
	{
		// The other fields keep their initial values: needPayment is false, tids is empty and
		// payTypeList is null.
		this.status = status;
	}

	public OrderSubmitResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		needPayment = root.optBoolean("NeedPay", false);
		tids = root.optString("Tids", "");
		// From JSON the list is never null, only empty.
		payTypeList = PaylistItem.readList(root, "PayTypes");
	}
}
