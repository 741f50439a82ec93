package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;

/**
 * Shows the registration error (the server's, or the failed request's); its only button finishes
 * the activity.
 */
final class RegisterErrorDialog implements Runnable {
	final RegisterTask task;
	
	RegisterErrorDialog(RegisterTask task){
		this.task=task;
	}
	
	@Override
	public final void run(){
		new AlertDialog.Builder(task.context)
		.setIcon(R.drawable.btn_star_big_on)
		.setTitle(R.string.alert_dialog_title)
		.setMessage(task.result.status.message)
		.setPositiveButton(R.string.close_activity, new RegisterErrorListener(this))
		.show();
	}
}
