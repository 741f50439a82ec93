/*
 * Builds and answers the retry choice dialog. show lays out the item list and installs a new
 * listener holding the same activity, status and callback. onClick maps the chosen index back to
 * an action, a reload or nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.weitao.eva.client1547758.R;

/**
 * Choice dialog after a failed load: the first entries run the status's actions, the next one
 * (unless retry is disabled) asks the page to load again, the last one cancels. As a dialog's
 * positive button it only asks for the new load.
 */
public final class RetryChoiceListener implements DialogInterface.OnClickListener {
	private Activity activity;
	private LoadResult status;
	private RefreshCallback callback;

	public RetryChoiceListener(Activity activity, LoadResult status, RefreshCallback callback) {
		this.activity = activity;
		this.status = status;
		this.callback = callback;
	}

	/** Shows the status message with its actions, "retry" (unless disabled) and "cancel". */
	public static void show(Activity activity, LoadResult status, RefreshCallback callback) {
		int count = status.actions.size();
		// One slot is added for cancel, and one more for retry when allowed. For example, two
		// actions with retry give four items: actions at 0 and 1, retry at 2, cancel at 3. With
		// retry disabled, cancel moves to 2.
		CharSequence[] items = new CharSequence[count + (status.retryDisabled ? 1 : 2)];
		for (int i = 0; i < count; i++)
			items[i] = status.actions.get(i).title;
		if (!status.retryDisabled)
			items[count] = activity.getString(R.string.alert_dialog_retry);
		items[items.length - 1] = activity.getString(R.string.alert_dialog_cancel);
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new RetryChoiceListener(activity, status, callback)).show();
	}

	/**
	 * Choosing cancel, at index size()+1 with retry or size() without it, matches neither branch
	 * and does nothing; the list dialog closes itself.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A dialog's positive button (which < 0) also means "retry".
		if (which >= 0 && which < status.actions.size())
			ActionDispatcher.dispatch(activity, status.actions.get(which), null);
		else if (which == DialogInterface.BUTTON_POSITIVE || (which == status.actions.size() && !status.retryDisabled))
			callback.onRefresh();
	}
}
