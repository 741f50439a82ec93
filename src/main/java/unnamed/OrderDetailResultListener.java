/*
 * Activity-result hook of the order detail page: results for BaseActivity.REQUEST_CODE go with
 * their result code to OrderDetailRefreshTask on a new thread, which decides whether to reload;
 * other request codes and the data intent are ignored.
 */
package unnamed;

import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

public final class OrderDetailResultListener
  implements ActivityResultHandler
{
  final WeShopOrderDetailPage page;

  public OrderDetailResultListener(WeShopOrderDetailPage paramWeShopOrderDetailPage)
  {
    this.page = paramWeShopOrderDetailPage;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request 60234 starts a refresh task; the result code is passed on.
    if (requestCode == BaseActivity.REQUEST_CODE)
      new Thread(new OrderDetailRefreshTask(this, resultCode)).start();
  }
}
