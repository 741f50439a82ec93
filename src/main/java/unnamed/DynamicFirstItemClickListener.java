/*
 * Dispatches the action of the first gallery entry of a feed item. It throws if the gallery has no
 * entries.
 */
package unnamed;

import android.view.View;

final class DynamicFirstItemClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicFirstItemClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(this.parent.context, this.item.gallery.items.get(0).action, null);
  }
}
