/*
 * Serializable pair of text fields read from JSON, both "" when missing. read returns null for an
 * absent key, so callers must check before calling format.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A money amount as the server sends it: the number as text ("Amount") and its currency symbol
 * ("Symbol").
 */
public class MoneyAmount implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String amount = "";
	public String symbol = "";

	public MoneyAmount(JSONObject json)
	{
		amount = json.optString("Amount", "");
		symbol = json.optString("Symbol", "");
	}

	/** Reads the object under key, or returns null when the key is missing. */
	public static MoneyAmount read(JSONObject parent, String key)
	{
		JSONObject json = parent.optJSONObject(key);
		return json == null ? null : new MoneyAmount(json);
	}

	/** Symbol and amount as shown to the user, e.g. "¥12.50". */
	public String format()
	{
		// No spacing or rounding is added; the amount text appears exactly as sent.
		return symbol + amount;
	}
}
