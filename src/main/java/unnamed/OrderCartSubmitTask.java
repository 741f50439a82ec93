/*
 * Submits the order cart on a worker thread. It adds the non-empty seller comments as parameters,
 * sends the cart id, buyer message, invoice title, receiver id and order identity to the cart
 * submit endpoint, and parses the reply into an OrderSubmitResult. On success it sets the activity
 * result and opens either the payment screen or the order-done action. A refusal or an exception
 * is shown through OrderCartSubmitFailureTask on the view's handler.
 */
package unnamed;

import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.WeShopPayActivity;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderCartSubmitTask
  implements Runnable
{
  final OrderCartPostSubmitTask outer;

  OrderCartSubmitTask(OrderCartPostSubmitTask paramOrderCartPostSubmitTask)
  {
    this.outer = paramOrderCartPostSubmitTask;
  }

  public final void run()
  {
    try
    {
      // Only non-empty comments become parameters, one per item, named sellerComment_ followed by
      // the item id; each comment is URL-encoded.
      for (int i = 0; i < this.outer.outer.view.comments.size(); i++)
      {
         if (!this.outer.outer.view.comments.get(i).comment.equals(""))
        {
           // Comments go through appendParam on the view rather than into the URL string built
           // below.
           WeShopOrderCartView.appendParam(this.outer.outer.view, "&sellerComment_" + this.outer.outer.view.comments.get(i).itemId + "=" + URLEncoder.encode(this.outer.outer.view.comments.get(i).comment));
        }
      }
      BaseActivity localBaseActivity = WeShopOrderCartView.getActivity(this.outer.outer.view);
      String cartId = WeShopOrderCartView.getCartId(this.outer.outer.view);
      String buyerMessage = WeShopOrderCartView.getBuyerMessage(this.outer.outer.view);
      String invoiceTitle = WeShopOrderCartView.getInvoiceTitle(this.outer.outer.view);
      long receiverId = WeShopOrderCartView.getReceiverId(this.outer.outer.view);
      String orderIdentity = WeShopOrderCartView.getCartData(this.outer.outer.view).identity;
      // Buyer message and invoice title are URL-encoded, so a message such as "a b&c" becomes
      // "a+b%26c"; cart id and order identity are inserted as they are, and a null message or
      // title makes encode throw, which lands in the catch block.
      String url = ApiConstants.getBaseUrl(localBaseActivity, "") + "/weshop/order/WsOrderCartSubmit." + ApiConstants.pageExtension + "?CartID=" + cartId + "&BuyerMessage=" + URLEncoder.encode(buyerMessage) + "&InvoiceTitle=" + URLEncoder.encode(invoiceTitle) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + ApiConstants.getCommonParams(localBaseActivity);
      OrderSubmitResult localOrderSubmitResult = new OrderSubmitResult(HttpClient.request(localBaseActivity, url, 0, true, false));
      // The dialog closes before the branch, so success and refusal both end with it hidden.
      WeShopOrderCartView.getLoadingDialog(this.outer.outer.view).dismiss();
      if (localOrderSubmitResult.status.success)
      {
        Intent localIntent1 = new Intent();
        // Result code 10009 is set with an empty intent before the next screen is started.
        WeShopOrderCartView.getActivity(this.outer.outer.view).setResult(10009, localIntent1);
        Intent localIntent2;
        // needPayment opens WeShopPayActivity with the TIDs and pay types; otherwise BaseActivity
        // runs action 200003 with buyok set, and both are started for REQUEST_CODE.
        if (localOrderSubmitResult.needPayment)
        {
           localIntent2 = new Intent(WeShopOrderCartView.getActivity(this.outer.outer.view), WeShopPayActivity.class);
           localIntent2.putExtra("TIDs", localOrderSubmitResult.tids);
           localIntent2.putExtra("PayTypeList", localOrderSubmitResult.payTypeList);
           WeShopOrderCartView.getActivity(this.outer.outer.view).startActivityForResult(localIntent2, BaseActivity.REQUEST_CODE);
        }
        else
        {
          localIntent2 = new Intent(WeShopOrderCartView.getActivity(this.outer.outer.view), BaseActivity.class);
          ActionItem localActionItem = new ActionItem();
          localActionItem.actionId = 200003;
          localIntent2.putExtra("buyok", true);
          localIntent2.putExtra("ActionItem", localActionItem);
          WeShopOrderCartView.getActivity(this.outer.outer.view).startActivityForResult(localIntent2, BaseActivity.REQUEST_CODE);
        }
      }
      else
      {
        WeShopOrderCartView.getHandler(this.outer.outer.view).post(new OrderCartSubmitFailureTask(this, localOrderSubmitResult));
      }
    }
    catch (Exception localException)
    {
      // Exceptions close the dialog and show their message as a refusal does.
      WeShopOrderCartView.getLoadingDialog(this.outer.outer.view).dismiss();
      localException.printStackTrace();
      WeShopOrderCartView.getHandler(this.outer.outer.view).post(new OrderCartSubmitFailureTask(this, new OrderSubmitResult(new LoadResult(localException.getMessage()))));
    }
  }
}
