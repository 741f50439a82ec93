package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

/**
 * Dispatches the bound action item for the page's order item, in the same way as the pay button.
 */
public final class OrderDetailReviewClickListener
  implements View.OnClickListener
{
  private WeShopOrderDetailPage page;
  private ActionItem item;

  public OrderDetailReviewClickListener(WeShopOrderDetailPage paramWeShopOrderDetailPage, ActionItem paramActionItem)
  {
    this.page = paramWeShopOrderDetailPage;
    this.item = paramActionItem;
  }

  public final void onClick(View paramView)
  {
    ActionDispatcher.dispatch(WeShopOrderDetailPage.getOrderItem(this.page), this.item, null);
  }
}
