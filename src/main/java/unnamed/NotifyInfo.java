/*
 * Parses the new-content check reply from a JSON string into public fields. Only StatusInfo is
 * required: without it getJSONObject throws JSONException, and every other key falls back to 0 or
 * an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Reply of the new-content check: status and the newest notification (newLastId 0 when there is
 * none). Travels to AlarmAlert as the "NotifyInfo" extra.
 */
public class NotifyInfo implements Serializable {
	public LoadResult status;
	public int scid;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	public NotifyInfo(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		scid = root.optInt("Scid", 0);
		softId = root.optInt("SoftId", 0);
		// Read as a long, so ids beyond the int range are kept.
		newLastId = root.optLong("NewLastId", 0);
		newContent = root.optString("NewContent", "");
		zhuiType = root.optInt("ZhuiType", 0);
		zhuiId = root.optInt("ZhuiId", 0);
	}
}
