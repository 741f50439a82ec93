/*
 * ContentItem whose only addition is a constructor that sets the row title.
 */
package unnamed;

/**
 * The last row of a paged list: its tap loads the next page.
 */
public class MoreItem extends ContentItem
{
	private static final long serialVersionUID = 1L;

	public MoreItem(String title)
	{
		this.title = title;
	}
}
