/*
 * Builds one order line from a JSON object; every key is optional and read with a default.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One item line of an order: what is bought (item, sku, shop), how many, the stock and unit price,
 * and the seller's ids (payeeUid receives the payment).
 */
public class OrderItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public long itemId;
	public long skuId;
	public long shopId;
	public int buyCount;
	public int stock;
	public String title = "";
	public MoneyAmount price;
	public String sellerUid = "";
	public String payeeUid = "";

	public OrderItem(JSONObject json)
	{
		// Ids are read as longs, so values past the int range are kept.
		itemId = json.optLong("ItemId", 0);
		skuId = json.optLong("SkuId", 0);
		shopId = json.optLong("ShopId", 0);
		// A missing count means one piece, not zero.
		buyCount = json.optInt("BuyCount", 1);
		stock = json.optInt("Stock", 0);
		title = json.optString("Title", "");
		price = MoneyAmount.read(json, "Price");
		// price is never null after construction: a missing amount becomes one built from an empty
		// object.
		if (price == null)
			price = new MoneyAmount(new JSONObject());
		sellerUid = json.optString("SellerUid", "");
		payeeUid = json.optString("PayeeUid", "");
	}
}
