package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderCartView;

/**
 * Shows the server's status message after a failed cart submit (or the error's when the request
 * itself failed); it runs through the view's handler.
 */
final class OrderCartSubmitFailureTask
  implements Runnable
{
  private OrderCartSubmitTask outer;
  private OrderSubmitResult result;

  OrderCartSubmitFailureTask(OrderCartSubmitTask paramOrderCartSubmitTask, OrderSubmitResult paramOrderSubmitResult)
  {
    this.outer = paramOrderCartSubmitTask;
    this.result = paramOrderSubmitResult;
  }

  public final void run()
  {
    WeShopOrderCartView.showToast(this.outer.outer.outer.view, WeShopOrderCartView.getActivity(this.outer.outer.outer.view), this.result.status.message);
  }
}
