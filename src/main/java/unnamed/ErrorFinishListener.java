/*
 * Exit button of ErrorDialogTask's dialog. It finishes the activity of the host's ActionView,
 * whichever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.ActionView;

final class ErrorFinishListener implements DialogInterface.OnClickListener {
	private ErrorDialogTask task;
	
	ErrorFinishListener(ErrorDialogTask task){
		this.task=task;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		ActionView.getActivity(task.host.actionView).finish();
	}
}
