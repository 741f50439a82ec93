package unnamed;

import android.app.AlertDialog;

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
		.setIcon(2130837662)
		.setTitle(2131165224)
		.setMessage(task.result.status.message)
		.setPositiveButton(2131165275, new RegisterErrorListener(this))
		.show();
	}
}
