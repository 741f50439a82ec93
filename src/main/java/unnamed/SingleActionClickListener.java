/*
 * Click handler for a row's single action button that dispatches the row's first action and
 * removes the row when the action meets the removal test. The constructor used decides the owner:
 * an ItemListAdapter, updated in place, or a ContentListAdapter, whose rows get a new adapter.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListFullView;

final class SingleActionClickListener implements View.OnClickListener {
	private ContentListAdapter adapter;
	private ContentItem row;
	private ItemListAdapter itemAdapter;

	SingleActionClickListener(ContentListAdapter ctor, ContentItem data) {
		adapter = ctor;
		row = data;
	}

	/** The same button on a CListView row: runs the action and drops the row when it completes it. */
	SingleActionClickListener(ItemListAdapter listAdapter, ContentItem data) {
		itemAdapter = listAdapter;
		row = data;
	}

	@Override
	public final void onClick(View v) {
		// Only the second constructor sets itemAdapter, and the early return keeps the null
		// adapter field out of this path.
		if (itemAdapter != null) {
			ActionDispatcher.dispatch(itemAdapter.activity, (ActionItem) row.actions.get(0), null);
			// && binds before ||: removed when the action id is 402, or when the row kind is 4 and
			// the action state is 1.
			if (((ActionItem) row.actions.get(0)).actionId == 402 || row.kind == 4 && ((ActionItem) row.actions.get(0)).state == 1) {
				itemAdapter.items.remove(row);
				itemAdapter.notifyDataSetChanged();
			}
			return;
		}

		ActionDispatcher.dispatch(adapter.activity, (ActionItem) row.actions.get(0), null);

		if (((ActionItem) row.actions.get(0)).actionId == 402
				|| row.kind == 4 && ((ActionItem) row.actions.get(0)).state == 1) {
			CListFullView.getRows(adapter.listView).remove(row);

			CListFullView.getListView(adapter.listView).setAdapter(new ContentListAdapter(
					adapter.listView, adapter.activity, CListFullView.getConfig(adapter.listView),
					CListFullView.getRows(adapter.listView)));
		}
	}
}
