/*
 * Parses the cart confirmation reply from a JSON string. StatusInfo is required and throws
 * JSONException when missing. The scalar keys default, and absent Rows or FreightGroups arrays
 * leave their lists empty. Each freight group is a nested array of integer ids, copied into its
 * own list in the reply's order.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the cart order confirmation request: the cart id, the rows (shop groups and their
 * items), the freight groups (order item ids per shop), the receiver on file and the totals.
 */
public class OrderCartResult
{
	public LoadResult status;
	public String cartId = "";
	/** The goods alone; totalPrice adds the freight to the receiver on file. */
	public double goodsPrice;
	public String identity = "";
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public String currencySymbol = "";
	public double totalPrice;
	public ArrayList<OrderCartItem> rows = new ArrayList<OrderCartItem>();
	public ArrayList<ArrayList<Integer>> freightGroups = new ArrayList<ArrayList<Integer>>();

	public OrderCartResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		cartId = root.optString("CartId", "");
		goodsPrice = root.optDouble("GoodsPrice", 0);
		identity = root.optString("OrderIdentity", "");
		hasReceiver = root.optBoolean("HasReceiver", false);
		JSONObject receiverJson = root.optJSONObject("Receiver");
		// receiver stays null when the object is absent, whatever hasReceiver says.
		if (receiverJson != null)
			receiver = new ReceiverInfo(receiverJson);
		currencySymbol = root.optString("CurrencySymbol", "");
		totalPrice = root.optDouble("TotalPrice", 0);
		JSONArray list = root.optJSONArray("Rows");
		for (int i = 0; list != null && i < list.length(); i++)
			rows.add(new OrderCartItem(list.getJSONObject(i)));
		JSONArray groups = root.optJSONArray("FreightGroups");
		for (int i = 0; groups != null && i < groups.length(); i++)
		{
			ArrayList<Integer> ids = new ArrayList<Integer>();
			// Each group must itself be an array and each entry an integer, otherwise getJSONArray
			// or getInt throws and the whole parse fails.
			JSONArray group = groups.getJSONArray(i);
			for (int j = 0; j < group.length(); j++)
				ids.add(group.getInt(j));
			freightGroups.add(ids);
		}
	}
}
