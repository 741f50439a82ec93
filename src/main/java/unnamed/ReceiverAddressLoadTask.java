/*
 * Runs behind the receiver button. It fetches the receiver address info, then starts BaseActivity
 * with action 210 and that info for REQUEST_CODE. It also closes the loading dialog that the click
 * opened.
 */
package unnamed;

import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;

final class ReceiverAddressLoadTask
  implements Runnable
{
  private OrderCartReceiverClickListener outer;

  ReceiverAddressLoadTask(OrderCartReceiverClickListener paramOrderCartReceiverClickListener)
  {
    this.outer = paramOrderCartReceiverClickListener;
  }

  public final void run()
  {
    try
    {
      ReceiverAddressInfo localReceiverAddressInfo = DialogFactory.fetchReceiverInfo(WeShopOrderCartView.getActivity(this.outer.view));
      Intent localIntent = new Intent(WeShopOrderCartView.getActivity(this.outer.view), BaseActivity.class);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionId = 210;
      localIntent.putExtra("ReceiverInfo", localReceiverAddressInfo);
      localIntent.putExtra("ActionItem", localActionItem);
      WeShopOrderCartView.getActivity(this.outer.view).startActivityForResult(localIntent, BaseActivity.REQUEST_CODE);
      // The dialog closes on both exits: here after the activity starts, and in the catch block
      // when fetching or starting fails, where nothing else is shown.
      WeShopOrderCartView.getLoadingDialog(this.outer.view).dismiss();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      WeShopOrderCartView.getLoadingDialog(this.outer.view).dismiss();
    }
  }
}
