/*
 * Serializable request parameters for a list screen. The constructor replaces a null action with
 * an empty ActionItem, so item is not null after construction, while tab starts out null.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a list screen asks the server for: the action it shows, the page (from 1), and the
 * category, page reference and tab the user picked ("" or null when none).
 */
public class ListQuery implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ActionItem item;
	public int page = 1;
	public String categoryId = "";
	public String pageRef = "";
	public ActionItem tab;

	public ListQuery(ActionItem item)
	{
		this.item = item == null ? new ActionItem() : item;
	}
}
