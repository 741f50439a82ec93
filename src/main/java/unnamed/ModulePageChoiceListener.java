/*
 * Dialog click handler for a failed module page load. Indexes below the action count dispatch that
 * action, and the index equal to the count starts the page's load runnable on a new thread unless
 * retry is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.ModulePageView;

public final class ModulePageChoiceListener implements
		DialogInterface.OnClickListener {

	public ModulePageChoiceListener(ModulePageView view, LoadResult result,
			Context context, CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < result.actions.size()) {
			ActionItem actionItem = result.actions.get(which);
			ActionDispatcher.dispatch(context, actionItem, null);
		} else if (which == result.actions.size()
				&& result.retryDisabled == false) {
			new Thread(ModulePageView.getLoadRunnable(view)).start();
		}
	}

	private ModulePageView view;
	private LoadResult result;
	private Context context;
	private CharSequence[] items;

}
