package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

/**
 * Shows the message of the exception that aborted the cart-add request (the exception itself when
 * it has none).
 */
final class AddToCartErrorRunnable
  implements Runnable
{
  private AddToCartTask task;
  private Exception error;

  AddToCartErrorRunnable(AddToCartTask task, Exception error)
  {
    this.task = task;
    this.error = error;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopDetailPageView.getActivity(this.task.owner.detailPage), (this.error.getMessage() != null) ? this.error.getMessage() : this.error.toString(), Toast.LENGTH_SHORT).show();
  }
}
