/*
 * Runnable that asks the freight calculator endpoint about the cart, the receiver's city and the
 * receiver id. It wraps the reply in a YunfeiResult and posts YunfeiUpdateTask to the view's
 * handler to update the screen.
 */
package unnamed;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;

final class YunfeiCalculateTask
  implements Runnable
{
  private ReceiverInfo info;
  final ReceiverSelectResultListener outer;

  YunfeiCalculateTask(ReceiverSelectResultListener paramReceiverSelectResultListener, ReceiverInfo paramReceiverInfo)
  {
    this.outer = paramReceiverSelectResultListener;
    this.info = paramReceiverInfo;
  }

  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopOrderCartView.getActivity(this.outer.view);
      String cartId = WeShopOrderCartView.getCartId(this.outer.view);
      int cityId = this.info.cityId;
      // The receiver id read here was set by ReceiverSelectResultListener before this thread
      // started.
      long receiverId = WeShopOrderCartView.getReceiverId(this.outer.view);
      String url = ApiConstants.getBaseUrl(localBaseActivity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + ApiConstants.pageExtension + "?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + receiverId + ApiConstants.getCommonParams(localBaseActivity);
      YunfeiResult localYunfeiResult = new YunfeiResult(HttpClient.request(localBaseActivity, url, 0, true, false));
      WeShopOrderCartView.getHandler(this.outer.view).post(new YunfeiUpdateTask(this, localYunfeiResult));
      return;
    }
    catch (Exception localException)
    {
      // Failures are only printed; no message appears and the freight lines keep their old values.
      localException.printStackTrace();
    }
  }
}
