/*
 * Click handler for header rows in ContentListAdapter that swaps the row's text for a spinner and
 * starts a background reload of the CListFullView.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListFullView;

final class EmptyRowClickListener implements View.OnClickListener {
	private ContentListAdapter adapter;

	EmptyRowClickListener(ContentListAdapter ctor) {
		adapter = ctor;
	}

	@Override
	public final void onClick(View v) {
		// The loading flag is cleared before prepareLoad and the new thread.
		CListFullView.setLoading(adapter.listView, false);

		v.findViewById(R.id.list_item_text).setVisibility(View.GONE);
		v.findViewById(R.id.list_item_more).setVisibility(View.GONE);
		v.findViewById(R.id.list_item_spinner).setVisibility(View.VISIBLE);

		CListFullView.prepareLoad(adapter.listView);
		// The load runs on its own thread, so the click returns without waiting for it.
		new Thread(CListFullView.getLoadTask(adapter.listView)).start();
	}
}
