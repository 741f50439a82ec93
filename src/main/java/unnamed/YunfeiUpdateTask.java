/*
 * Applies a freight result on the view's handler. On success, it rewrites the first freight entry
 * of every group whose order item id matches a result item, then rebinds the cart list. It then
 * recomputes the total as the goods price plus each positive freight amount. On failure, it shows
 * the server message in a toast and leaves the entries and the total unchanged.
 */
package unnamed;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;

final class YunfeiUpdateTask
  implements Runnable
{
  private YunfeiCalculateTask outer;
  private YunfeiResult result;

  YunfeiUpdateTask(YunfeiCalculateTask paramYunfeiCalculateTask, YunfeiResult paramYunfeiResult)
  {
    this.outer = paramYunfeiCalculateTask;
    this.result = paramYunfeiResult;
  }

  public final void run()
  {
    if (this.result.status.success)
    {
      for (int i = 0; i < this.outer.outer.view.freightGroups.size(); i++)
      {
        // Only the group's first entry is matched and updated; when several result items share its
        // order item id, the last one wins.
        OrderCartFreightInfo localOrderCartFreightInfo = this.outer.outer.view.freightGroups.get(i).get(0);
        for (int j = 0; j < this.result.items.size(); j++)
        {
          if (localOrderCartFreightInfo.orderItemId != this.result.items.get(j).orderItemId)
            continue;
          // Status 1 uses the server text and detail (none without a fee). 0 and -1 show a fixed
          // label with the server text as detail. Other codes leave the entry unchanged.
          switch (this.result.items.get(j).item.statusCode)
          {
          default:
            break;
          case 1:
            localOrderCartFreightInfo.statusText = this.result.items.get(j).item.statusText;
            localOrderCartFreightInfo.statusDetail = (this.result.items.get(j).item.detail == null) ? "" : this.result.items.get(j).item.detail.format();
            break;
          case -1:
          case 0:
            localOrderCartFreightInfo.statusText = WeShopOrderCartView.getActivity(this.outer.outer.view).getResources().getString(R.string.shop_freight_unavailable);
            localOrderCartFreightInfo.statusDetail = this.result.items.get(j).item.statusText;
          }
        }
      }
      // Rebinding lets group rows redraw their freight views from the updated entries.
      this.outer.outer.adapter.notifyDataSetChanged();
      // The total starts again from the goods price, so the new freight replaces the old one.
      WeShopOrderCartView.setTotalPrice(this.outer.outer.view, WeShopOrderCartView.getCartData(this.outer.outer.view).goodsPrice);
      for (int k = 0; k < this.result.items.size(); k++)
      {
        OrderItemInfo localOrderItemInfo = this.result.items.get(k).item;
        // Only status codes above zero with a non-empty amount add to the total: a goods price of
        // 100 with amounts "8" and "12.5" gives 120.5, shown as "120.50" after the currency
        // symbol.
        if ((localOrderItemInfo.statusCode <= 0) || (localOrderItemInfo.detail == null) || (localOrderItemInfo.detail.amount == null) || (localOrderItemInfo.detail.amount.equals("")))
          continue;
        WeShopOrderCartView.addFreight(this.outer.outer.view, Double.parseDouble(localOrderItemInfo.detail.amount));
      }
      WeShopOrderCartView.getTotalPriceText(this.outer.outer.view).setText(WeShopOrderCartView.getCurrencySymbol(this.outer.outer.view) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderCartView.getTotalPrice(this.outer.outer.view)) }));
    }
    else
    {
      WeShopOrderCartView.showToast(this.outer.outer.view, WeShopOrderCartView.getActivity(this.outer.outer.view), this.result.status.message);
    }
  }
}
