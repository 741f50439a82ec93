/*
 * Builds one cart row from a JSON object, reading each key with a default so that a missing key
 * never throws.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One row of the order cart: a shop group (name null: title, count, amount, freight, hint and extra
 * lines) or an item of that shop (name, price).
 */
public class OrderCartItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int itemId;
	public String name;
	public double price;
	public String title = "";
	public String subtitle = "";
	public int count;
	public MoneyAmount amount;
	public boolean hasFreight;
	public int freightIndex;
	public int extraCount;
	public String extraText = "";
	public int hintCount;
	public String hint = "";

	public OrderCartItem(JSONObject json)
	{
		itemId = json.optInt("ItemId", 0);
		// isNull is true for a missing key or a JSON null, so name stays null in both cases, which
		// marks the row as a shop group; an empty string would not.
		name = json.isNull("Name") ? null : json.optString("Name");
		price = json.optDouble("Price", 0);
		title = json.optString("Title", "");
		subtitle = json.optString("Subtitle", "");
		count = json.optInt("Count", 0);
		amount = MoneyAmount.read(json, "Amount");
		// Falls back to an amount built from an empty object, so amount is never null for callers.
		if (amount == null)
			amount = new MoneyAmount(new JSONObject());
		hasFreight = json.optBoolean("HasFreight", false);
		freightIndex = json.optInt("FreightIndex", 0);
		extraCount = json.optInt("ExtraCount", 0);
		extraText = json.optString("ExtraText", "");
		hintCount = json.optInt("HintCount", 0);
		hint = json.optString("Hint", "");
	}
}
