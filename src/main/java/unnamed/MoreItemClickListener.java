/*
 * Click handler for the "more" row that works through CListView's static helpers on the adapter's
 * list view.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListView;

/**
 * A tap on the "more" row loads the list's next page, unless a load runs or no page is left.
 */
final class MoreItemClickListener implements View.OnClickListener
{
  private ItemListAdapter adapter;

  MoreItemClickListener(ItemListAdapter itemListAdapter) {
    adapter = itemListAdapter;
  }

  @Override
  public final void onClick(View view) {
    // With current page 3 and page count 3, or with a load already running, the tap is ignored.
    if (CListView.isLoading(adapter.listView) || CListView.getCurrentPage(adapter.listView) >= CListView.getPageCount(adapter.listView))
      return;
    // Order: leave refresh mode, advance the page, show the footer, then run the list's load task
    // on a new thread, off the UI thread.
    CListView.setRefreshMode(adapter.listView, false);
    CListView.advancePage(adapter.listView);
    CListView.getFooterView(adapter.listView).setVisibility(View.VISIBLE);
    new Thread(CListView.getLoadTask(adapter.listView)).start();
  }
}
