package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the phone-number login: the status and, on success, the WeShop user token.
 */
public final class LoginResult {
	public LoadResult status;
	public String token;

	public LoginResult(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		token = root.optString("token", null);
	}
}
