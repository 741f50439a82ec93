/*
 * Click listener bound to one row; it passes the chosen ActionItem, the adapter's activity and
 * null options to ActionDispatcher.dispatch.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a list row runs the row's default action, else its first; a row without actions does
 * nothing.
 */
final class ItemClickListener implements View.OnClickListener
{
  private ItemListAdapter adapter;
  private ContentItem row;

  ItemClickListener(ItemListAdapter itemListAdapter, ContentItem contentItem) {
    adapter = itemListAdapter;
    row = contentItem;
  }

  @Override
  public final void onClick(View view) {
    if (row.actions == null || row.actions.size() == 0)
      return;
    // The first action is the fallback, and the loop takes the earliest action flagged default.
    ActionItem action = row.actions.get(0);
    for (ActionItem item : row.actions) {
      if (item.isDefault) {
        action = item;
        break;
      }
    }
    ActionDispatcher.dispatch(adapter.activity, action, null);
  }
}
