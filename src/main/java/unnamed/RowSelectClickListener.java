/*
 * Row click handler that points the CListFullView's request at the tapped row's page reference and
 * starts loading it on a new thread.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListFullView;

final class RowSelectClickListener implements View.OnClickListener {
	private ContentListAdapter adapter;
	private ContentItem row;

	RowSelectClickListener(ContentListAdapter ctor, ContentItem data) {
		adapter = ctor;
		row = data;
	}

	@Override
	public final void onClick(View v) {
		CListFullView.setState(adapter.listView, 1);
		// The ref is set before the thread starts, so the load task reads this row's page.
		CListFullView.getRequest(adapter.listView).pageRef = row.ref;

		CListFullView.setLoading(adapter.listView, true);
		CListFullView.startLoad(adapter.listView);
		new Thread(CListFullView.getLoadTask(adapter.listView)).start();
	}
}
