/*
 * Dialog button handler for the order cart that only closes the dialog it was clicked in; the cart
 * view passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeShopOrderCartView;

public final class OrderCartDismissClickListener
  implements DialogInterface.OnClickListener
{
  public OrderCartDismissClickListener(WeShopOrderCartView paramWeShopOrderCartView)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
