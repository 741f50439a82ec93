/*
 * Reloads a CListView when an activity started with BaseActivity.REQUEST_CODE returns and the
 * tab's actionId is 261. The adapter's items are cleared and shown empty, then ListLoadTask
 * reloads the list on a new thread; the result code and data are not checked.
 */
package unnamed;

import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.CListView;

public final class ListActivityResultListener implements ActivityResultHandler
{
  private ActionItem tab;
  final CListView listView;

  public ListActivityResultListener(CListView cListView, ActionItem actionItem) {
    listView = cListView;
    tab = actionItem;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == BaseActivity.REQUEST_CODE && tab.actionId == 261) {
      CListView.getAdapter(listView).items.clear();
      CListView.getAdapter(listView).notifyDataSetChanged();
      new Thread(new ListLoadTask(this)).start();
    }
  }
}
