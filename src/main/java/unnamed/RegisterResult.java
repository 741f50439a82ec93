/*
 * Builds a registration reply either from a status alone or by parsing JSON in which StatusInfo is
 * required.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the automatic device registration: status, login string and the generated credentials.
 */
public class RegisterResult {
	public LoadResult status;
	public String loginString;
	public String userName;
	public String password;

	/** A failed registration whose request got no readable reply, with that error's message. */
	public RegisterResult(LoadResult status) {
		// loginString, userName and password stay null here, while the JSON path gives empty
		// strings for missing keys.
		this.status = status;
	}

	public RegisterResult(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		loginString = root.optString("LoginString", "");
		userName = root.optString("UserName", "");
		password = root.optString("Password", "");
	}
}
