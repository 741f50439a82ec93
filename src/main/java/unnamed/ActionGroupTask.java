/*
 * The loaded flag is set before the self-post and switches the second run to the UI branch. group
 * and error carry the first run's outcome across the thread hop. A failed status or a load
 * exception shows an error only when the context is an activity; otherwise the second run does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the app action group that an "actionitems:<id>" link names: the first run (on a
 * background thread) loads the group, then it posts itself to the UI thread, where the second run
 * launches the group's items or shows the server's message.
 */
final class ActionGroupTask implements Runnable {
	private Context context;
	private String groupId;
	private ActionGroup group;
	private String error;
	private boolean loaded;

	ActionGroupTask(Context context, String groupId) {
		this.context = context;
		this.groupId = groupId;
	}

	public final void run() {
		if (!loaded) {
			try {
				group = DialogFactory.loadActionGroup(context, groupId);
			} catch (Exception e) {
				error = e.getMessage();
			}
			// Set on failure too, so the posted run always reports instead of loading again.
			loaded = true;
			// A new main-looper handler is made here, so the first run may come from any thread.
			new Handler(Looper.getMainLooper()).post(this);
			return;
		}
		if (group != null && group.status.success) {
			ActionDispatcher.launchActions(context, group.items, null);
		} else if (context instanceof Activity) {
			ActionDispatcher.showError((Activity) context,
					group != null ? group.status.message : error,
					group != null ? group.status : null);
		}
	}
}
