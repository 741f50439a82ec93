/*
 * Click handler that dispatches one action of a ListGroupAdapter group: the first one marked
 * selected, or the first one if none is.
 */
package unnamed;

import android.view.View;

final class FirstSelectedLaunchClickListener implements View.OnClickListener {
	private ListGroupAdapter adapter;
	private ListItemData group;

	FirstSelectedLaunchClickListener(ListGroupAdapter ctor, ListItemData data) {
		adapter = ctor;
		group = data;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty list returns early, so get(0) below always has an element.
		if (group.items == null || group.items.size() <= 0) return;

		// prefer the selected action, otherwise the first one
		ActionItem action = (ActionItem) group.items.get(0);

		// E.g. with actions A, B(selected), C the loop stops at B.
		for (int i = 0; i < group.items.size(); i++) {
			if (((ActionItem) group.items.get(i)).selected) {
				action = (ActionItem) group.items.get(i);
				break;
			}
		}

		if (action != null)
			ActionDispatcher.dispatch(adapter.activity, action, null);
	}
}
