/*
 * Dispatches the action of a feed item's link, using the adapter's context, when the header is
 * clicked.
 */
package unnamed;

import android.view.View;

final class DynamicHeaderClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicHeaderClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(this.parent.context, this.item.link.action, null);
  }
}
