/*
 * ListItemData subtype with no fields or behaviour of its own.
 */
package unnamed;

public final class PlainSection extends ListItemData {
	private static final long serialVersionUID = 993108215512626027L;
}
