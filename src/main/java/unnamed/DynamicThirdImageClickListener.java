/*
 * Dispatches the action of the third content image of a feed item. It throws if fewer than three
 * images exist.
 */
package unnamed;

import android.view.View;

final class DynamicThirdImageClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicThirdImageClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(this.parent.context, this.item.content.images.get(2).action, null);
  }
}
