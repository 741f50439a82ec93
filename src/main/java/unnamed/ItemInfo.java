/*
 * Serializable row parsed from JSON with defaults when keys are missing: sourceId 0, empty title
 * and image address, unchecked. No field is null after construction.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One row of an action form: a checkable line of text, optionally with a picture that opens in
 * the image viewer.
 */
public class ItemInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int sourceId;
	public String title;
	public String imageUrl;
	public boolean checked;

	/** Keys: SourceId, Title, ImageUrl, Checked. */
	public ItemInfo(JSONObject json)
	{
		sourceId = json.optInt("SourceId", 0);
		title = json.optString("Title", "");
		imageUrl = json.optString("ImageUrl", "");
		checked = json.optBoolean("Checked", false);
	}
}
