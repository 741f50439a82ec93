/*
 * Opens a user's page from a feed item by dispatching a new action with id 200009.
 */
package unnamed;

import android.view.View;

final class DynamicUserClickListener
  implements View.OnClickListener
{
  private DynamicAdapter parent;
  private FeedItem item;

  DynamicUserClickListener(DynamicAdapter parent, FeedItem item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.actionId = 200009;
    // The user's uid is passed as an hpUid parameter, for example uid 42 gives "&hpUid=42".
    actionItem.params = "&hpUid=" + this.item.user.uid;
    ActionDispatcher.dispatch(this.parent.context, actionItem, null);
  }
}
