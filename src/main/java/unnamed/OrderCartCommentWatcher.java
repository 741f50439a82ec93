/*
 * Copies a cart comment box's text into the owning view's comment entries for its bound item after
 * each edit; the adapter swaps watchers on every bind, so a recycled box feeds only the item it
 * shows.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class OrderCartCommentWatcher
  implements TextWatcher
{
  private OrderCartAdapter adapter;
  private OrderCartItem item;

  OrderCartCommentWatcher(OrderCartAdapter paramOrderCartAdapter, OrderCartItem paramOrderCartItem)
  {
    this.adapter = paramOrderCartAdapter;
    this.item = paramOrderCartItem;
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  public final void afterTextChanged(Editable s)
  {
    // Every entry with a matching item id is updated; with no match the edit is not stored.
    for (int i = 0; i < this.adapter.view.comments.size(); i++)
      if (this.adapter.view.comments.get(i).itemId == this.item.itemId)
        this.adapter.view.comments.get(i).comment = s.toString();
  }
}
