/*
 * Dispatches a feed item's content action after setting its action id to 200010.
 */
package unnamed;

import android.view.View;

final class DynamicCodeClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicCodeClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    // This change is made on the item's own action object, so the item keeps the new id after the
    // click.
    this.item.content.action.actionId = 200010;
    ActionDispatcher.dispatch(this.parent.context, this.item.content.action, null);
  }
}
