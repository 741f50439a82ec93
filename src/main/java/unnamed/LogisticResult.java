/*
 * Parses the logistics reply JSON: StatusInfo is required, while Tabs and Traces are optional and
 * give empty lists when missing.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the logistics (shipment tracking) request: the shipment tabs and the tracking lines of
 * the selected one, newest first.
 */
public class LogisticResult
{
	public LoadResult status;
	public ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	public ArrayList<String> traces = new ArrayList<String>();

	public LogisticResult(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONArray list = root.optJSONArray("Tabs");
		for (int i = 0; list != null && i < list.length(); i++)
			tabs.add(new ActionItem(list.getJSONObject(i)));
		JSONArray lines = root.optJSONArray("Traces");
		for (int i = 0; lines != null && i < lines.length(); i++)
			traces.add(lines.getString(i));
	}
}
