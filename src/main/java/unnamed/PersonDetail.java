/*
 * Parses a person detail reply from a JSON string into a status and a nested profile.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the person detail query: one user's public profile.
 */
public class PersonDetail
{
	public LoadResult status;
	public Profile profile;

	/** The profile part of the reply. */
	public static class Profile
	{
		public int userId;
		public String name;
		public String avatarUrl;
		public String intro;
	}

	/** Keys: StatusInfo, Profile {UserId, Name, AvatarUrl, Intro}. */
	public PersonDetail(String json) throws JSONException
	{
		JSONObject root = new JSONObject(json);
		// Only this key is required; if it is absent, JSONException is thrown.
		status = new LoadResult(root.getJSONObject("StatusInfo"));
		JSONObject data = root.optJSONObject("Profile");
		// A missing Profile object is replaced by an empty one, so profile is always set and its
		// strings default to empty, not null.
		if (data == null)
			data = new JSONObject();
		profile = new Profile();
		profile.userId = data.optInt("UserId", 0);
		profile.name = data.optString("Name", "");
		profile.avatarUrl = data.optString("AvatarUrl", "");
		profile.intro = data.optString("Intro", "");
	}
}
