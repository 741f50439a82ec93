package unnamed;

import android.content.Intent;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

/**
 * Handles activity results for the order detail page.
 */
public final class OrderDetailResultListener
  implements ActivityResultHandler
{
  final WeShopOrderDetailPage page;

  public OrderDetailResultListener(WeShopOrderDetailPage paramWeShopOrderDetailPage)
  {
    this.page = paramWeShopOrderDetailPage;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only a result code equal to 60234 builds a refresh task, and that code is passed on.
    if (paramInt2 == 60234)
      new Thread(new OrderDetailRefreshTask(this, paramInt2));
  }
}
