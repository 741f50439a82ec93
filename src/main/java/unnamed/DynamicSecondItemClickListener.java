/*
 * Dispatches the action of the second gallery entry of a feed item. It throws if fewer than two
 * entries exist.
 */
package unnamed;

import android.view.View;

final class DynamicSecondItemClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicSecondItemClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(this.parent.context, this.item.gallery.items.get(1).action, null);
  }
}
