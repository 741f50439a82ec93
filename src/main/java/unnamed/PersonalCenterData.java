/*
 * Parses the personal center reply; StatusInfo is required and throws JSONException when missing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the personal center load: the status and the newest snapshot text, null when the
 * reply has none.
 */
public final class PersonalCenterData {
	public LoadResult status;
	public String snapshot;

	public PersonalCenterData(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		// The null fallback lets callers tell a missing snapshot from an empty one.
		snapshot = root.optString("snapshot", null);
	}
}
