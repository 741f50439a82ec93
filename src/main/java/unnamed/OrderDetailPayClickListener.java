/*
 * Click handler that dispatches the action item bound at construction through ActionDispatcher,
 * with the page's activity and a null third argument; every click dispatches the same item.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

public final class OrderDetailPayClickListener
  implements View.OnClickListener
{
  private WeShopOrderDetailPage page;
  private ActionItem item;

  public OrderDetailPayClickListener(WeShopOrderDetailPage paramWeShopOrderDetailPage, ActionItem paramActionItem)
  {
    this.page = paramWeShopOrderDetailPage;
    this.item = paramActionItem;
  }

  public final void onClick(View v)
  {
    ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
  }
}
