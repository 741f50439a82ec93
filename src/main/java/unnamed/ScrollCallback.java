/*
 * Single-method scroll hook taking the first visible index and the item counts.
 */
package unnamed;

/**
 * Told when a list scrolls, with the same numbers as AbsListView.OnScrollListener.onScroll.
 */
public interface ScrollCallback
{
	public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
