/*
 * Pages a CListView forward when scrolling reaches the last row, showing the footer and starting
 * the list's load task on a new thread.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListView;

public final class ListScrollListener implements ScrollCallback
{
  private CListView listView;

  public ListScrollListener(CListView cListView) {
    listView = cListView;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // load the next page once the end of the list is reached
    if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListView.getLastScrollPosition(listView)) {
      // Recording the first visible row means repeated scroll events at the same spot trigger only
      // once. For example, with 20 rows, first row 10 and 10 visible rows trigger it once.
      CListView.setLastScrollPosition(listView, firstVisibleItem);
      if (CListView.getCurrentPage(listView) < CListView.getPageCount(listView) && !CListView.isLoading(listView)) {
        CListView.setRefreshMode(listView, false);
        CListView.advancePage(listView);
        CListView.getFooterView(listView).setVisibility(View.VISIBLE);
        new Thread(CListView.getLoadTask(listView)).start();
      }
    }
  }

}
