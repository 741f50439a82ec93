/*
 * Passed by ListLoadTask as the retry callback after a failed load; it reloads the list with the
 * list's activity.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListView;

public final class ListRefreshListener implements RefreshCallback
{
  private CListView listView;

  public ListRefreshListener(CListView cListView) {
    listView = cListView;
  }

  @Override
  public final void onRefresh() {
    CListView.reload(listView, CListView.getActivity(listView));
  }
}
