/*
 * Handles the receiver button of the cart. With no receiver on file, it starts BaseActivity with
 * action 211, IsModify false and IsFirst true for REQUEST_CODE. Otherwise, ReceiverAddressLoadTask
 * fetches the receiver info on a new thread and opens action 210.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;

public final class OrderCartReceiverClickListener
  implements View.OnClickListener
{
  final WeShopOrderCartView view;

  public OrderCartReceiverClickListener(WeShopOrderCartView paramWeShopOrderCartView)
  {
    this.view = paramWeShopOrderCartView;
  }

  public final void onClick(View v)
  {
    // The loading dialog shows at once; the first branch closes it right after starting the
    // activity, and ReceiverAddressLoadTask closes it on the other path.
    WeShopOrderCartView.getLoadingDialog(this.view).show();
    if (!WeShopOrderCartView.getCartData(this.view).hasReceiver)
    {
      Intent localIntent = new Intent(WeShopOrderCartView.getActivity(this.view), BaseActivity.class);
      localIntent.putExtra("IsModify", false);
      localIntent.putExtra("IsFirst", true);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionId = 211;
      localIntent.putExtra("ActionItem", localActionItem);
      WeShopOrderCartView.getActivity(this.view).startActivityForResult(localIntent, BaseActivity.REQUEST_CODE);
      WeShopOrderCartView.getLoadingDialog(this.view).dismiss();
      return;
    }
    new Thread(new ReceiverAddressLoadTask(this)).start();
  }
}
