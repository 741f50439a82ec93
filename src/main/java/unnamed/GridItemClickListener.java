/*
 * Turns a tap on a grid icon into a reload of the grid filtered by that item's id.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener
{
  private ContentItem item;
  private GridItemAdapter adapter;

  GridItemClickListener(GridItemAdapter gridItemAdapter, ContentItem contentItem) {
    adapter = gridItemAdapter;
    item = contentItem;
  }

  @Override
  public final void onClick(View view) {
    // Paging restarts at 1 and the loading flag is set before the thread starts, so the new
    // category loads from its first page.
    CListGridView.setPageIndex(adapter.gridView, 1);
    CListGridView.getQuery(adapter.gridView).categoryId = item.id;
    CListGridView.setLoading(adapter.gridView, true);
    CListGridView.getProgressDialog(adapter.gridView).show();
    new Thread(CListGridView.getLoadTask(adapter.gridView)).start();
  }
}
