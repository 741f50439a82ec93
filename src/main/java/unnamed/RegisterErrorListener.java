/*
 * Button handler for RegisterErrorDialog that finishes the task's context. That context must be an
 * Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class RegisterErrorListener implements DialogInterface.OnClickListener {
	private RegisterErrorDialog dialog;
	
	RegisterErrorListener(RegisterErrorDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public final void onClick(DialogInterface di, int which){
		((Activity) dialog.task.context).finish();	
	}
}
