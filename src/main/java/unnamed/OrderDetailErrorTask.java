/*
 * Posted by OrderDetailLoadTask when loading throws, it shows the exception's message through the
 * page's showMessage on the page's handler.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask
  implements Runnable
{
  private OrderDetailLoadTask task;
  private Exception exception;

  OrderDetailErrorTask(OrderDetailLoadTask paramOrderDetailLoadTask, Exception paramException)
  {
    this.task = paramOrderDetailLoadTask;
    this.exception = paramException;
  }

  public final void run()
  {
    WeShopOrderDetailPage.showMessage(this.task.page, WeShopOrderDetailPage.getActivity(this.task.page), this.exception.getMessage());
  }
}
