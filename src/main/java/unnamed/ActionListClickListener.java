/*
 * Hands all of the row's actions to launchActions with the list adapter's activity: one runs
 * directly, several open a chooser, and none does nothing.
 */
package unnamed;

import android.view.View;

/**
 * The ">>" button of a list row with several actions: offers them all.
 */
final class ActionListClickListener implements View.OnClickListener
{
  private ItemListAdapter adapter;
  private ContentItem row;

  ActionListClickListener(ItemListAdapter itemListAdapter, ContentItem contentItem) {
    adapter = itemListAdapter;
    row = contentItem;
  }

  @Override
  public final void onClick(View view) {
    ActionDispatcher.launchActions(adapter.activity, row.actions, null);
  }
}
