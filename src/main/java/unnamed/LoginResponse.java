/*
 * Parses the reply JSON: a missing StatusInfo throws JSONException, while a missing LoginString
 * gives "", not null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the login and registration requests: status and the new login string.
 */
public class LoginResponse {
	public LoadResult status;
	public String loginString;

	public LoginResponse(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		loginString = root.optString("LoginString", "");
	}
}
