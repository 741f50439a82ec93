/*
 * Carries one server action as public fields. The JSON constructor reads the keys that getData
 * writes, so a round trip keeps every non-null field. getParam reads single values out of params.
 * The class is Serializable so the whole item can be put in an intent.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action the server offers: what to open (actionId) and with which query fragment (params).
 * Travels in intents under the extra "ActionItem".
 */
public class ActionItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int actionId;
	public String params = "";
	public String title = "";
	public String apiHost = "";
	public String iconUrl = "";
	public String name = "";
	public String target = "";
	public String url = "";
	public String uiControl = "";
	public int cacheTime;
	public int iconType;
	public int kind;
	public int state;
	public int sourceId;
	public int zid;
	/**
	 * enabled is the only flag that defaults to true, both here and when the key is missing.
	 */
	public boolean enabled = true;
	public boolean isDefault;
	public boolean newTask;
	public boolean selected;

	public ActionItem()
	{
	}

	/** Reads the keys that getData writes; missing keys keep their defaults. */
	public ActionItem(JSONObject json)
	{
		// Values of the wrong type also fall back to the defaults here instead of throwing.
		actionId = json.optInt("ActionId", 0);
		params = json.optString("Params", "");
		title = json.optString("Title", "");
		apiHost = json.optString("ApiHost", "");
		iconUrl = json.optString("IconUrl", "");
		name = json.optString("Name", "");
		target = json.optString("Target", "");
		url = json.optString("Url", "");
		uiControl = json.optString("UiControl", "");
		cacheTime = json.optInt("CacheTime", 0);
		iconType = json.optInt("IconType", 0);
		kind = json.optInt("Kind", 0);
		state = json.optInt("State", 0);
		sourceId = json.optInt("SourceId", 0);
		zid = json.optInt("Zid", 0);
		enabled = json.optBoolean("Enabled", true);
		isDefault = json.optBoolean("IsDefault", false);
		newTask = json.optBoolean("NewTask", false);
		selected = json.optBoolean("Selected", false);
	}

	/** Value of key in params ("a=1&b=2"), or "" when params has no such key. */
	public String getParam(String key)
	{
		// Splits on both "&" and "?", so "?a=1&b=2" and "a=1&b=2" both work. With params
		// "a=1&ab=2", getParam("ab") skips "a=1" because the "=" must follow the key directly, and
		// returns "2". The first match wins, and the value is not URL-decoded.
		if (params != null)
			for (String pair : params.split("[&?]"))
				if (pair.startsWith(key + "="))
					return pair.substring(key.length() + 1);
		return "";
	}

	/** The item as JSON text, for sending back to the server. */
	public String getData()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("ActionId", actionId);
			json.put("Params", params);
			json.put("Title", title);
			json.put("ApiHost", apiHost);
			json.put("IconUrl", iconUrl);
			json.put("Name", name);
			json.put("Target", target);
			json.put("Url", url);
			json.put("UiControl", uiControl);
			json.put("CacheTime", cacheTime);
			json.put("IconType", iconType);
			json.put("Kind", kind);
			json.put("State", state);
			json.put("SourceId", sourceId);
			json.put("Zid", zid);
			json.put("Enabled", enabled);
			json.put("IsDefault", isDefault);
			json.put("NewTask", newTask);
			json.put("Selected", selected);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// A string field set to null is left out of the text, because put with a null value
		// removes the key.
		return json.toString();
	}
}
