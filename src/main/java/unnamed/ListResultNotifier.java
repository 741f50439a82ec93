/*
 * LoadListener that, once a load ends, passes the list view's getLastResult value to its
 * activity's onResult.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListView;

public final class ListResultNotifier implements LoadListener
{
  private CListView listView;

  public ListResultNotifier(CListView cListView) {
    listView = cListView;
  }

  @Override
  public final void onLoad() {
    // Reports the list's resume state to the host activity.
    CListView.getActivity(listView).onResult(CListView.getLastResult(listView));
  }
}
