/*
 * Adds no members to ContentItem; only its type sets it apart from other rows.
 */
package unnamed;

/**
 * Placeholder at the end of a gallery's rows while the next page loads.
 */
public class LoadingRow extends ContentItem
{
	private static final long serialVersionUID = 1L;
}
