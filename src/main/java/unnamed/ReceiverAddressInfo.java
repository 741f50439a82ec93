/*
 * Parses the saved-receivers reply from a JSON string into a serializable list that keeps the
 * reply's order. StatusInfo is required, and a missing Receivers array leaves the list empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the saved-receivers request: the user's receivers, handed to the receiver picker as the
 * extra "ReceiverInfo".
 */
public class ReceiverAddressInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

	public ReceiverAddressInfo(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONArray list = root.optJSONArray("Receivers");
		for (int i = 0; list != null && i < list.length(); i++)
			receivers.add(new ReceiverInfo(list.getJSONObject(i)));
	}
}
