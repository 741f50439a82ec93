/*
 * Retry button of ErrorDialogTask's dialog. It shows the ActionView's progress dialog first, then
 * runs its reload task on a new thread so the UI thread is not blocked.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.ActionView;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogTask task;
	
	RetryClickListener(ErrorDialogTask task){
		this.task=task;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		ActionView.getProgressDialog(task.host.actionView).show();
		(new Thread(ActionView.getReloadTask(task.host.actionView))).start();
	}
}
