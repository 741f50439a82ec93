/*
 * Builds one receiver from a JSON object. Every key is optional: ids default to 0 and texts to
 * empty strings, so no field is ever null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A delivery receiver: who, how to reach them, where, and the ids of the receiver, its area and
 * its city. Returned by the receiver picker as the extra "ReceiverInfo".
 */
public class ReceiverInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int id;
	public int areaId;
	public int cityId;
	public String name = "";
	public String phone = "";
	public String mobile = "";
	public String address = "";

	public ReceiverInfo(JSONObject json)
	{
		// A missing Id also yields 0, so it cannot be told apart from a real 0.
		id = json.optInt("Id", 0);
		areaId = json.optInt("AreaId", 0);
		cityId = json.optInt("CityId", 0);
		name = json.optString("Name", "");
		phone = json.optString("Phone", "");
		mobile = json.optString("Mobile", "");
		address = json.optString("Address", "");
	}
}
