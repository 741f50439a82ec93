/*
 * PhotoUploadTask posts this on the handler when the upload throws. It resets the entry's progress
 * to 0, sets uploadState to 1 and refreshes the adapter.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopEvaluationView;

final class UploadFailedRunnable implements Runnable {
	private PhotoUploadTask task;

	UploadFailedRunnable(PhotoUploadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WeShopEvaluationView.getAdapter(task.view).getItemAt(task.index).progress = 0;
		WeShopEvaluationView.getAdapter(task.view).getItemAt(task.index).uploadState = 1;
		WeShopEvaluationView.getAdapter(task.view).notifyDataSetChanged();
	}
}
