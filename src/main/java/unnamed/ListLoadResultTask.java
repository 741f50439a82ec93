/*
 * Applies a successful reload on the list's handler. It clears the list's items and tabs, hands
 * the result to applyResult, then refreshes the list.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListView;

final class ListLoadResultTask implements Runnable
{
  private ListLoadResult result;
  private ListLoadTask owner;

  ListLoadResultTask(ListLoadTask listLoadTask, ListLoadResult listLoadResult) {
    owner = listLoadTask;
    result = listLoadResult;
  }

  @Override
  public final void run() {
    CListView.getItems(owner.owner.listView).clear();
    CListView.getTabs(owner.owner.listView).clear();
    CListView.applyResult(owner.owner.listView, result);
    CListView.refreshList(owner.owner.listView);
  }
}
