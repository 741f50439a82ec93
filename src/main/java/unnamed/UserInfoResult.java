/*
 * Parses the user info reply. A missing StatusInfo object throws JSONException, whereas a missing
 * UserName, Phone or Email becomes an empty string, never null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the user information request: status, user name, phone and email.
 */
public class UserInfoResult {
	public LoadResult status;
	public String userName;
	public String phone;
	public String email;

	public UserInfoResult(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		userName = root.optString("UserName", "");
		phone = root.optString("Phone", "");
		email = root.optString("Email", "");
	}
}
