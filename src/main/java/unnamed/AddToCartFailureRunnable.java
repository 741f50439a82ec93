/*
 * Runs on the detail page's handler after the server refuses a cart add, and shows the server's
 * status message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class AddToCartFailureRunnable
  implements Runnable
{
  private AddToCartTask task;
  private CartResult result;

  AddToCartFailureRunnable(AddToCartTask task, CartResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopDetailPageView.getActivity(this.task.owner.detailPage), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
