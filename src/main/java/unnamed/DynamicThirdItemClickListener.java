/*
 * Dispatches the action of the third gallery entry of a feed item. It throws if fewer than three
 * entries exist.
 */
package unnamed;

import android.view.View;

final class DynamicThirdItemClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicThirdItemClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(this.parent.context, this.item.gallery.items.get(2).action, null);
  }
}
