package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;

/**
 * Asks whether to leave the app from the HTML screen; confirming closes every activity.
 */
public final class ExitPromptHandler implements Runnable {
	final HtmlJsClient owner;

	public ExitPromptHandler(HtmlJsClient owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(owner.host.activity)
		.setIcon(R.drawable.btn_star_big_on)
		.setTitle(R.string.alert_dialog_title)
		.setMessage(R.string.label_exit_prompt)
		.setPositiveButton(R.string.alert_dialog_ok, new ExitClickListener(this))
		.setNegativeButton(R.string.alert_dialog_cancel, null)
		.show();
	}
}
