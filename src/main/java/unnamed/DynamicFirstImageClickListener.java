/*
 * Dispatches the action of the first image in a feed item's content. It throws if the image list
 * is empty.
 */
package unnamed;

import android.view.View;

final class DynamicFirstImageClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicFirstImageClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(this.parent.context, this.item.content.images.get(0).action, null);
  }
}
