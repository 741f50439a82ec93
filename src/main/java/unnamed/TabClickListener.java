/*
 * Switches the grid view to the tapped tab by calling selectTab with it and then reloadTab.
 * TabAdapter attaches a new instance to each tab title on every bind.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListGridView;

final class TabClickListener implements View.OnClickListener
{
  private TabAdapter adapter;
  private ActionItem tab;

  TabClickListener(TabAdapter tabAdapter, ActionItem actionItem) {
    adapter = tabAdapter;
    tab = actionItem;
  }

  @Override
  public final void onClick(View view) {
    CListGridView.selectTab(adapter.gridView, tab);
    CListGridView.reloadTab(adapter.gridView);
  }
}
