/*
 * Posted to the view's handler on a submit click; it starts OrderCartSubmitTask on its own new
 * thread.
 */
package unnamed;

final class OrderCartPostSubmitTask
  implements Runnable
{
  final OrderCartSubmitClickListener outer;

  OrderCartPostSubmitTask(OrderCartSubmitClickListener paramOrderCartSubmitClickListener)
  {
    this.outer = paramOrderCartSubmitClickListener;
  }

  public final void run()
  {
    new Thread(new OrderCartSubmitTask(this)).start();
  }
}
