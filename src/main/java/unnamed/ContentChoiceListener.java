/*
 * Dialog click handler for a failed content load. Choices below the action count dispatch the
 * matching action, and the choice right after them restarts loading on a new thread unless retry
 * is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.ContentShowView;

public final class ContentChoiceListener implements
		DialogInterface.OnClickListener {

	public ContentChoiceListener(ContentShowView view, LoadResult result,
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
			new Thread(view.loadContent).start();
		}
	}

	private ContentShowView view;
	private LoadResult result;
	private Context context;
	private CharSequence[] items;

}
