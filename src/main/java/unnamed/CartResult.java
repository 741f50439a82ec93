/*
 * Parses a cart reply into public fields that callers read directly. Each element of Items is read
 * twice, once as an OrderCartItem and once as a ShopAction. So items and actions always have the
 * same length, and index i in one matches index i in the other.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the shopping cart requests (cart list and cart add): the number of items in the cart,
 * its rows with their buttons and the action that checks the cart out. Travels as the extra
 * "ShopCartListInfo".
 */
public class CartResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public int count;
	public ArrayList<OrderCartItem> items = new ArrayList<OrderCartItem>();
	/** The buttons of each row (buy now, first and second action), by row. */
	public ArrayList<ShopAction> actions = new ArrayList<ShopAction>();
	public ActionItem checkoutAction;

	public CartResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		// StatusInfo is required and its absence throws; every other key is optional.
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		count = root.optInt("Count", 0);
		JSONArray list = root.optJSONArray("Items");
		// A missing Items array leaves both lists empty. An element that is not an object throws
		// from getJSONObject, failing the whole parse.
		for (int i = 0; list != null && i < list.length(); i++)
		{
			items.add(new OrderCartItem(list.getJSONObject(i)));
			actions.add(new ShopAction(list.getJSONObject(i)));
		}
		// Without CheckoutAction, checkoutAction stays null.
		JSONObject action = root.optJSONObject("CheckoutAction");
		if (action != null)
			checkoutAction = new ActionItem(action);
	}
}
