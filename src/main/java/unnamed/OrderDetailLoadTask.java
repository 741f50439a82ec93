/*
 * Loads the order detail for the activity's action parameters and stores it on the page; a reply
 * without success posts OrderDetailFailureTask, an exception posts OrderDetailErrorTask, both to
 * the page's handler.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask
  implements Runnable
{
  final WeShopOrderDetailPage page;

  public OrderDetailLoadTask(WeShopOrderDetailPage paramWeShopOrderDetailPage)
  {
    this.page = paramWeShopOrderDetailPage;
  }

  public final void run()
  {
    try
    {
      WeShopOrderDetailPage.setDetail(this.page, DialogFactory.load(WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getActivity(this.page).actionItem.params));
      if (!WeShopOrderDetailPage.getDetail(this.page).status.success)
      {
        WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailureTask(this));
        return;
      }
      // On success showDetail is called directly on the thread running this Runnable.
      this.page.showDetail();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, localException));
    }
  }
}
