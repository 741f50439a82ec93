/*
 * Serializable record read from a JSON object in which every key is optional; all fields stay ""
 * when missing and are not null after either constructor.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Where a list item is and its business card: coordinates in degrees (as text, "" when unknown),
 * title, name, address, website, phone and picture. Travels to MapCardActivity as extra "mapitem".
 */
public class MapItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String latitude = "";
	public String longitude = "";
	public String title = "";
	public String name = "";
	public String address = "";
	public String website = "";
	public String phone = "";
	public String imageUrl = "";

	/**
	 * Empty item, used as the default location of a list entry.
	 */
	public MapItem()
	{
	}

	public MapItem(JSONObject json)
	{
		// Coordinates stay as text, so code that needs numbers must parse them and handle "".
		latitude = json.optString("Latitude", "");
		longitude = json.optString("Longitude", "");
		title = json.optString("Title", "");
		name = json.optString("Name", "");
		address = json.optString("Address", "");
		website = json.optString("Website", "");
		phone = json.optString("Phone", "");
		imageUrl = json.optString("ImageUrl", "");
	}
}
