/*
 * Click handler for a ListGroupAdapter row that swaps its text for a spinner and starts a
 * background reload of the owning CListFullView.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListFullView;

final class RefreshClickListener implements View.OnClickListener {
	private ListGroupAdapter adapter;

	RefreshClickListener(ListGroupAdapter ctor) {
		adapter = ctor;
	}

	@Override
	public final void onClick(View v) {
		CListFullView.setLoading(adapter.listView, false);

		v.findViewById(R.id.list_item_text).setVisibility(View.GONE);
		v.findViewById(R.id.list_item_more).setVisibility(View.GONE);
		v.findViewById(R.id.list_item_spinner).setVisibility(View.VISIBLE);

		CListFullView.prepareLoad(adapter.listView);
		// The load runs on its own thread, so the click returns without waiting for it.
		new Thread(CListFullView.getLoadTask(adapter.listView)).start();
	}
}
