/*
 * Dispatches the action of the second content image of a feed item. It throws if fewer than two
 * images exist.
 */
package unnamed;

import android.view.View;

final class DynamicSecondImageClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicSecondImageClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(this.parent.context, this.item.content.images.get(1).action, null);
  }
}
