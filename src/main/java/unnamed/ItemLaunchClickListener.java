/*
 * Click handler that passes a ListGroupAdapter group's full action list and the adapter's activity
 * to ActionDispatcher.launchActions.
 */
package unnamed;

import android.view.View;

final class ItemLaunchClickListener implements View.OnClickListener {
	private ListGroupAdapter adapter;
	private ListItemData group;

	ItemLaunchClickListener(ListGroupAdapter ctor, ListItemData data) {
		adapter = ctor;
		group = data;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.launchActions(adapter.activity, group.items, null);
	}
}
