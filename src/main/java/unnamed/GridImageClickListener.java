/*
 * Runs the tapped grid image's action through the adapter's activity: the first action flagged
 * default, else the first one. Items without actions do nothing.
 */
package unnamed;

import android.view.View;

final class GridImageClickListener implements View.OnClickListener
{
  private ListItemData item;
  private GridImageAdapter adapter;

  GridImageClickListener(GridImageAdapter gridImageAdapter, ListItemData listItemData) {
    adapter = gridImageAdapter;
    item = listItemData;
  }

  @Override
  public final void onClick(View view) {
    if (item.actions != null && item.actions.size() > 0) {
      // use the default action if there is one, else the first
      ActionItem actionItem = (ActionItem)item.actions.get(0);
      for (int n = 0; n < item.actions.size(); ++n) {
        // The loop stops at the first default it finds, so later defaults are ignored; for
        // example, flags false, true, true pick index 1.
        if (!((ActionItem)item.actions.get(n)).isDefault) continue;
        actionItem = (ActionItem)item.actions.get(n);
        break;
      }
      if (actionItem != null) {
        ActionDispatcher.dispatch(adapter.activity, actionItem, null);
      }
    }
  }
}
