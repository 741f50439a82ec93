/*
 * Opens the shopping cart flow by running a ShopCartLoadTask for an action item with id 250. Any
 * exception from building or starting the task is logged and swallowed, so the click does not
 * crash.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailPurchaseClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public DetailPurchaseClickListener(WeShopDetailPageView detailPage)
  {
    this.view = detailPage;
  }

  @Override
  public final void onClick(View clicked)
  {
    try
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionId = 250;
      new ShopCartLoadTask(WeShopDetailPageView.getActivity(this.view), actionItem, 0, null, null, null).execute();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
