/*
 * Click handler that runs one action of a list group and, when the action meets the removal test,
 * drops the group from the CListFullView and sets a new ListGroupAdapter.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListFullView;

final class ItemRemoveClickListener implements View.OnClickListener {
	private ListGroupAdapter adapter;
	private ListItemData group;
	private ActionItem entry;

	ItemRemoveClickListener(ListGroupAdapter ctor, ActionItem ai, ListItemData data) {
		adapter = ctor;
		entry = ai;
		group = data;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(adapter.activity, entry, null);

		// && binds before ||, so this reads: id 402, or (state 1 and kind 4).
		if (entry.actionId == 402 || entry.state == 1 && entry.kind == 4) {
			CListFullView.getItems(adapter.listView).remove(group);

			// A new adapter is built rather than notifying the old one.
			CListFullView.getListView(adapter.listView).setAdapter(new ListGroupAdapter(
					adapter.listView, adapter.activity, CListFullView.getConfig(adapter.listView),
					CListFullView.getItems(adapter.listView)));
		}
	}
}
