/*
 * Runs on the detail page's handler after a successful cart add that reports a positive item
 * count. It shows a confirmation toast, updates the cart count badge and the application-wide
 * count, then closes the loading dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable
  implements Runnable
{
  private AddToCartTask task;
  private CartResult result;

  AddToCartSuccessRunnable(AddToCartTask task, CartResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopDetailPageView.getActivity(this.task.owner.detailPage), WeShopDetailPageView.getActivity(this.task.owner.detailPage).getResources().getString(R.string.shop_cart_added), Toast.LENGTH_SHORT).show();
    WeShopDetailPageView.getCountView(this.task.owner.detailPage).setVisibility(View.VISIBLE);
    // Prefixing with an empty string passes a String, because setText with a bare int would be
    // treated as a string resource id.
    WeShopDetailPageView.getCountView(this.task.owner.detailPage).setText("" + this.result.count);
    // The application-wide count is kept equal to the badge text, using the total the server
    // returned.
    MyApplication.cartCount = this.result.count;
    WeShopDetailPageView.getLoadingDialog(this.task.owner.detailPage).dismiss();
  }
}
