/*
 * Holds one cart item's seller comment by item id; the comment starts empty.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderCartView;

public final class OrderCartComment
{
  public int itemId;
  String comment = "";

  public OrderCartComment(WeShopOrderCartView paramWeShopOrderCartView)
  {
  }
}
