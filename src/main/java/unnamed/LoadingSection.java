/*
 * Adds no members to ListItemData; only its type sets it apart from a real entry.
 */
package unnamed;

/**
 * Placeholder at the end of a gallery's items while the next page loads.
 */
public class LoadingSection extends ListItemData
{
	private static final long serialVersionUID = 1L;
}
