/*
 * Runs on a new thread after an activity result; only result code 60235 starts the page's refresh
 * Runnable, on yet another thread, and any other code does nothing.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

final class OrderDetailRefreshTask
  implements Runnable
{
  private int resultCode;
  private OrderDetailResultListener listener;

  OrderDetailRefreshTask(OrderDetailResultListener paramOrderDetailResultListener, int resultCode)
  {
    this.listener = paramOrderDetailResultListener;
    this.resultCode = resultCode;
  }

  public final void run()
  {
    if (this.resultCode == 60235)
      new Thread(WeShopOrderDetailPage.createRefreshTask(this.listener.page)).start();
  }
}
