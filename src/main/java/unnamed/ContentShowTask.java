/*
 * Runs off the UI thread. It reads the NoOptimize preference, loads the view's current page, and
 * on success hands the page to ContentShowView.showPage. Otherwise it builds a choice list. Every
 * dialog is posted through a handler on the main looper, because this code is not on the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ContentShowView;

/**
 * Background load of the content view's current page. A good page is shown; a failed status
 * offers its actions and "retry"; an exception offers "retry".
 */
public final class ContentShowTask implements Runnable {
	final ContentShowView view;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ContentShowTask(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// A stored NoOptimize equal to 1 asks for the original page; any other value, or none,
			// asks for the optimized one.
			boolean noOptimize = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("NoOptimize", 0) == 1;
			ContentPage page = DialogFactory.loadContentPage(view.context, ContentShowView.getActionItem(view), view.CurrentPage, noOptimize);
			if (page.status.success) {
				ContentShowView.showPage(view, page);
			} else {
				LoadResult status = page.status;
				// The status actions come first, then retry unless it is disabled, then cancel
				// last. Two actions with retry give 4 items: action, action, retry, cancel. With
				// retry disabled there are 3, and cancel fills index 2.
				CharSequence[] items = new CharSequence[status.actions.size() + (status.retryDisabled ? 1 : 2)];
				for (int i = 0; i < status.actions.size(); i++)
					items[i] = status.actions.get(i).title;
				if (!status.retryDisabled)
					items[status.actions.size()] = view.context.getString(R.string.alert_dialog_retry);
				items[items.length - 1] = view.context.getString(R.string.alert_dialog_cancel);
				AlertDialog.Builder builder = new AlertDialog.Builder(view.context).setTitle(status.message)
						.setItems(items, new ContentChoiceListener(view, status, view.context, items));
				// The progress dialog is dismissed before the choice dialog is posted, as it is on
				// the exception path below.
				ContentShowView.getProgressDialog(view).dismiss();
				handler.post(new ContentDialogShowRunnable(view, builder));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ContentShowView.getProgressDialog(view).dismiss();
			handler.post(new ContentShowOwner(this, e));
		}
	}
}
