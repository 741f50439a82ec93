/*
 * Click handler for a content row's >> button that hands every action of the row to
 * ActionDispatcher.launchActions.
 */
package unnamed;

import android.view.View;

final class RowLaunchClickListener implements View.OnClickListener {
	private ContentListAdapter adapter;
	private ContentItem row;

	RowLaunchClickListener(ContentListAdapter ctor, ContentItem data) {
		adapter = ctor;
		row = data;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.launchActions(adapter.activity, row.actions, null);
	}
}
