/*
 * Switches the logistics tab. It marks only the clicked item as selected, redraws the tab bar from
 * the list, and loads that tab's data on a new thread.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopLogisticView;

import java.util.List;

public final class LogisticTabClickListener
  implements View.OnClickListener
{
  final WeShopLogisticView view;
  private List items;
  final ActionItem selected;

  public LogisticTabClickListener(WeShopLogisticView logisticView, List items, ActionItem selected)
  {
    this.view = logisticView;
    this.items = items;
    this.selected = selected;
  }

  @Override
  public final void onClick(View clicked)
  {
    for (int i = 0; i < this.items.size(); i++)
      ((ActionItem)this.items.get(i)).selected = false;
    this.selected.selected = true;
    this.view.updateItems(this.items, WeShopLogisticView.getTabBar(this.view));
    // The loader starts after the selection flags are updated, so it runs with the new selection
    // already set.
    new Thread(new LogisticLoadTask(this)).start();
  }
}
