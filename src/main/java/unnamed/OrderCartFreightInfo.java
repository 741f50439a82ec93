/*
 * Freight status line for one order item, whose text and detail YunfeiUpdateTask rewrites after a
 * freight calculation.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderCartView;

public final class OrderCartFreightInfo
{
  public int orderItemId;
  public String statusText;
  public String statusDetail;

  public OrderCartFreightInfo(WeShopOrderCartView paramWeShopOrderCartView)
  {
  }
}
