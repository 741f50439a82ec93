/*
 * Holds one payment method read from a JSON object, plus a helper that turns a named array into a
 * list of them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One payment method offered for an order: its type (1 or 2; also names the logo drawable
 * "paylogo_<type>") and its label.
 */
public class PaylistItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int type;
	public String label = "";

	public PaylistItem(JSONObject json)
	{
		// A missing type reads as 0, which is neither of the two known types.
		type = json.optInt("Type", 0);
		label = json.optString("Label", "");
	}

	/** Reads the list under key; a missing key gives an empty list. */
	public static ArrayList<PaylistItem> readList(JSONObject parent, String key) throws JSONException
	{
		ArrayList<PaylistItem> list = new ArrayList<PaylistItem>();
		JSONArray array = parent.optJSONArray(key);
		// A null array ends the loop at once; a non-object element makes getJSONObject throw.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new PaylistItem(array.getJSONObject(i)));
		return list;
	}
}
