/*
 * Runnable that builds and shows a confirmation dialog on the held activity each time it runs. The
 * positive button hands off to ExitClickListener, and the negative button has a null listener, so
 * it only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;

/**
 * Asks whether to leave the app; confirming closes every activity and ends the process.
 */
public final class ExitPromptHandler implements Runnable {
	final Activity activity;

	public ExitPromptHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity)
		.setIcon(R.drawable.btn_star_big_on)
		.setTitle(R.string.alert_dialog_title)
		.setMessage(R.string.label_exit_prompt)
		.setPositiveButton(R.string.alert_dialog_ok, new ExitClickListener(this))
		.setNegativeButton(R.string.alert_dialog_cancel, null)
		.show();
	}
}
