/*
 * Submit button of the cart: with a receiver set it shows the loading dialog and posts
 * OrderCartPostSubmitTask to the view's handler, otherwise it only shows a toast and sends
 * nothing.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopOrderCartView;

public final class OrderCartSubmitClickListener
  implements View.OnClickListener
{
  final WeShopOrderCartView view;

  public OrderCartSubmitClickListener(WeShopOrderCartView paramWeShopOrderCartView)
  {
    this.view = paramWeShopOrderCartView;
  }

  public final void onClick(View v)
  {
    if (WeShopOrderCartView.getCartData(this.view).receiver != null)
    {
      WeShopOrderCartView.getLoadingDialog(this.view).show();
      WeShopOrderCartView.getHandler(this.view).post(new OrderCartPostSubmitTask(this));
      return;
    }
    WeShopOrderCartView.showToast(this.view, WeShopOrderCartView.getActivity(this.view), "请填写收货地址！");
  }
}
