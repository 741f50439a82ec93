/*
 * Built either from a status that has already failed, or by parsing reply JSON, in which case a
 * missing StatusInfo throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the phone-number login: the status and, on success, the WeShop user token.
 */
public final class LoginResult {
	public LoadResult status;
	public String token;

	/** A failed login whose request got no readable reply, with that error's message. */
	public LoginResult(LoadResult status) {
		this.status = status;
	}

	public LoginResult(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		// Unlike the other text fields in these replies, a missing token gives null rather than
		// "".
		token = root.optString("token", null);
	}
}
