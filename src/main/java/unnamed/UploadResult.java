/*
 * Parses the JSON reply to a picture upload. A missing StatusInfo throws JSONException, while a
 * missing PicId or PicUrl leaves an empty string rather than null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the picture upload: its status and the id and address the server gave the picture.
 */
public class UploadResult {

	public LoadResult status;
	public String picId = "";
	public String picUrl = "";

	public UploadResult(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		picId = root.optString("PicId", "");
		picUrl = root.optString("PicUrl", "");
	}
}
