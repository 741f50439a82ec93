/*
 * Runnable that reads the status message of the detail stored on the task's page and passes it to
 * the page's showMessage, together with the page's activity.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

/**
 * Shows the status message of an order detail load whose status was not successful.
 */
final class OrderDetailFailureTask
  implements Runnable
{
  private OrderDetailLoadTask task;

  OrderDetailFailureTask(OrderDetailLoadTask paramOrderDetailLoadTask)
  {
    this.task = paramOrderDetailLoadTask;
  }

  public final void run()
  {
    WeShopOrderDetailPage.showMessage(this.task.page, WeShopOrderDetailPage.getActivity(this.task.page), WeShopOrderDetailPage.getDetail(this.task.page).status.message);
  }
}
