/*
 * Serializable wrapper around one public ActionItem field, set in the constructor.
 */
package unnamed;

import java.io.Serializable;

/**
 * The item a page is shown for (its action), passed along to the screens it opens as the extra
 * "InnerItem".
 */
public class InnerItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public ActionItem item;

	public InnerItem(ActionItem item)
	{
		this.item = item;
	}
}
