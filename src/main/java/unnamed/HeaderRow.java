/*
 * ContentItem subtype that ContentListAdapter draws as a text-only, reload-on-click row.
 */
package unnamed;

public final class HeaderRow extends ContentItem {
	private static final long serialVersionUID = 8349953933591718290L;
}
