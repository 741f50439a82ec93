package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

/**
 * Opens the bound action item for a result, so the page reloads when the review comes back (60235).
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

  public final void onClick(View v)
  {
    new ActionTask(WeShopOrderDetailPage.getActivity(this.page), this.item, 1, null, null, null).execute();
  }
}
