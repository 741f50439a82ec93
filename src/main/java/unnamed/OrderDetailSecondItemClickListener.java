/*
 * Click handler that marks the detail's second item, index 1, as not enabled and then dispatches
 * that same item through ActionDispatcher, so the flag is already set when the dispatch reads the
 * item.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

public final class OrderDetailSecondItemClickListener
  implements View.OnClickListener
{
  private WeShopOrderDetailPage page;

  public OrderDetailSecondItemClickListener(WeShopOrderDetailPage paramWeShopOrderDetailPage)
  {
    this.page = paramWeShopOrderDetailPage;
  }

  public final void onClick(View v)
  {
    WeShopOrderDetailPage.getDetail(this.page).items.get(1).enabled = false;
    ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getDetail(this.page).items.get(1), null);
  }
}
