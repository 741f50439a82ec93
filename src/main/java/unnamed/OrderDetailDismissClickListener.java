/*
 * Dialog button handler for the order detail page that only closes its dialog; the page passed to
 * it is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;

public final class OrderDetailDismissClickListener
  implements DialogInterface.OnClickListener
{
  public OrderDetailDismissClickListener(WeShopOrderDetailPage paramWeShopOrderDetailPage)
  {
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
