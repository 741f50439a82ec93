/*
 * Parses the reply text into status, freight and coupon parts. StatusInfo is required, freightInfo
 * is always set, and couponInfo is null when no Coupon object is sent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the order price request (quantity or receiver changed): freight and coupon for the
 * order.
 */
public class FetchResult
{
	public LoadResult status;
	public FreightInfo freightInfo;
	public CouponInfo couponInfo;

	public FetchResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject freight = root.optJSONObject("Freight");
		freightInfo = new FreightInfo(freight == null ? new JSONObject() : freight);
		JSONObject coupon = root.optJSONObject("Coupon");
		// Callers must null-check couponInfo, unlike freightInfo, which falls back to an empty
		// object with count 0.
		couponInfo = coupon == null ? null : new CouponInfo(coupon);
	}

	/** Freight of the order: how many freight options apply and the fee. */
	public static class FreightInfo
	{
		public int count;
		public MoneyAmount fee;

		FreightInfo(JSONObject json)
		{
			count = json.optInt("Count", 0);
			// A missing Freight object still arrives here as an empty object, so MoneyAmount.read
			// gets JSON without a Fee key.
			fee = MoneyAmount.read(json, "Fee");
		}
	}

	/** Coupon of the order: the discount it gives. */
	public static class CouponInfo
	{
		public MoneyAmount discount;

		CouponInfo(JSONObject json)
		{
			discount = MoneyAmount.read(json, "Discount");
		}
	}
}
