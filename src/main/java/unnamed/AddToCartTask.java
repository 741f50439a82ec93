/*
 * Sends the cart-add request on a worker thread, reading the item id, SKU id and quantity from the
 * detail page. It parses the reply into a CartResult and posts a success, failure or error
 * runnable to the page's handler, which shows the outcome on the UI thread.
 */
package unnamed;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

final class AddToCartTask
  implements Runnable
{
  final DetailExpandClickListener owner;

  AddToCartTask(DetailExpandClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopDetailPageView.getActivity(this.owner.detailPage);
      long itemId = WeShopDetailPageView.getItemId(this.owner.detailPage);
      long skuId = WeShopDetailPageView.getSkuId(this.owner.detailPage);
      int number = WeShopDetailPageView.getNumber(this.owner.detailPage).getValue();
      // For example, item 12, SKU 7 and quantity 2 add ItemID=12&SkuId=7&Num=2 before the common
      // parameters.
      String url = ApiConstants.getBaseUrl(activity, "") + "/weshop/order/WsShopCartAdd." + ApiConstants.pageExtension + "?ItemID=" + itemId + "&SkuId=" + skuId
          + "&Num=" + number + ApiConstants.getCommonParams(activity);
      CartResult result = new CartResult(HttpClient.request(activity, url, 0, true, false));
      if (result.status.success)
      {
        // A success with a count of zero or less posts nothing, so the user sees only the dialog
        // closing.
        if (result.count > 0)
          WeShopDetailPageView.getHandler(this.owner.detailPage).post(new AddToCartSuccessRunnable(this, result));
      }
      else
        WeShopDetailPageView.getHandler(this.owner.detailPage).post(new AddToCartFailureRunnable(this, result));
      // The dialog is dismissed on every non-exception path, including a success with no count.
      WeShopDetailPageView.getLoadingDialog(this.owner.detailPage).dismiss();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The dialog is dismissed before the error toast is queued, so a failed request does not
      // leave it showing.
      WeShopDetailPageView.getLoadingDialog(this.owner.detailPage).dismiss();
      WeShopDetailPageView.getHandler(this.owner.detailPage).post(new AddToCartErrorRunnable(this, e));
    }
  }
}
