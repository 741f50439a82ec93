/*
 * Parses a StatusInfo object into a serializable status. Both constructors go through read, which
 * gives failure, an empty message and no actions for missing keys.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The status of a server reply (its "StatusInfo" object): success flag, message, the actions the
 * server offers next, and whether "retry" is to be left out.
 */
public class LoadResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public boolean retryDisabled;

	/** Text that is not a JSON object gives a failed status with that text as message. */
	public LoadResult(String statusInfoJson)
	{
		try
		{
			// Any exception is caught here, including one for a null string, so this constructor
			// never throws.
			read(new JSONObject(statusInfoJson));
		}
		catch (Exception e)
		{
			success = false;
			message = statusInfoJson == null ? "" : statusInfoJson;
		}
	}

	/**
	 * A null object leaves the defaults: success false, message "", no actions and retry not
	 * disabled.
	 */
	public LoadResult(JSONObject statusInfo)
	{
		if (statusInfo != null)
			read(statusInfo);
	}

	private void read(JSONObject json)
	{
		success = json.optBoolean("Success", false);
		message = json.optString("Message", "");
		retryDisabled = json.optBoolean("RetryDisabled", false);
		JSONArray list = json.optJSONArray("Actions");
		if (list == null)
			return;
		for (int i = 0; i < list.length(); i++)
		{
			// Entries in Actions that are not objects are skipped.
			JSONObject item = list.optJSONObject(i);
			if (item != null)
				actions.add(new ActionItem(item));
		}
	}
}
