/*
 * Caches the child views of one cart row: group rows fill title, count, subtitle, amount, hint,
 * extra and container, item rows fill name, price and comment, and the adapter reads the unset
 * fields to tell the layouts apart.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.view.WeShopOrderCartView;

public final class OrderCartViewHolder
{
  TextView nameText;
  TextView titleText;
  TextView priceText;
  EditText commentEdit;
  /** The watcher of commentEdit for the item the row shows now. */
  OrderCartCommentWatcher commentWatcher;
  TextView amountText;
  TextView hintText;
  TextView extraText;
  TextView subtitleText;
  TextView countText;
  LinearLayout containerLayout;

  OrderCartViewHolder(WeShopOrderCartView paramWeShopOrderCartView)
  {
  }
}
