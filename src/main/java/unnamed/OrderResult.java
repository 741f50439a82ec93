/*
 * Parses the single-item order confirmation reply from a JSON string into serializable fields, so
 * it can be passed between screens. StatusInfo is required and throws JSONException when missing;
 * everything else is optional and has a default.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the order confirmation request (one item bought now): the item, its sellers, the
 * receiver on file, fees and the actions of the confirmation page. Travels as the extra
 * "WsOrderInfo".
 */
public class OrderResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public OrderItem item;
	public ArrayList<OrderItem> sellers = new ArrayList<OrderItem>();
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public String orderIdentity = "";
	public ActionItem confirmAction;
	public String priceSymbol = "";
	public double shippingFee;
	public double discount;
	public String shippingType = "";
	/** True when a new quantity changes the fees, so prices are fetched again. */
	public boolean needsFreightUpdate;

	public OrderResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject order = root.optJSONObject("Item");
		// item is never null: a missing Item object yields an OrderItem with all defaults, such as
		// a buy count of 1.
		item = new OrderItem(order == null ? new JSONObject() : order);
		JSONArray list = root.optJSONArray("Sellers");
		// Each entry must be an object; getJSONObject throws otherwise.
		for (int i = 0; list != null && i < list.length(); i++)
			sellers.add(new OrderItem(list.getJSONObject(i)));
		hasReceiver = root.optBoolean("HasReceiver", false);
		JSONObject receiverJson = root.optJSONObject("Receiver");
		// receiver is set only when the object is present; hasReceiver is read separately and is
		// not checked against it.
		if (receiverJson != null)
			receiver = new ReceiverInfo(receiverJson);
		orderIdentity = root.optString("OrderIdentity", "");
		confirmAction = DetailModel.readAction(root, "ConfirmAction");
		priceSymbol = root.optString("PriceSymbol", "");
		shippingFee = root.optDouble("ShippingFee", 0);
		discount = root.optDouble("Discount", 0);
		// The shipping type comes from the key Deliver, not ShippingType.
		shippingType = root.optString("Deliver", "");
		needsFreightUpdate = root.optBoolean("NeedsFreightUpdate", false);
	}
}
