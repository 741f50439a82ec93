/*
 * Runs on a worker thread. It loads the form data for the view's activity and item, then hands the
 * result or the exception to LoadResultTask or ErrorDialogTask through a main-looper handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.weitao.eva.client1547758.view.ActionView;

/**
 * Background load of an action form. The reply is bound to the view on the main thread; an
 * exception shows an error dialog offering retry.
 */
public final class ActionHost implements Runnable {
	final ActionView actionView;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ActionHost(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void run() {
		try {
			ActionData data = DialogFactory.loadActionData(ActionView.getActivity(actionView), ActionView.getActionItem(actionView));
			handler.post(new LoadResultTask(this, data));
		} catch (Exception e) {
			e.printStackTrace();
			// Only the failure path dismisses the progress dialog here, and it does so from the
			// worker thread, before the error task is posted.
			ActionView.getProgressDialog(actionView).dismiss();
			handler.post(new ErrorDialogTask(this, e));
		}
	}
}
