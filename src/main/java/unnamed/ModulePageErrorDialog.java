/*
 * Runnable, posted by the module page load task after an exception, that shows the exception
 * message in a dialog on the page's activity with retry and exit buttons.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {

	ModulePageErrorDialog(ModulePageLoadTask owner, Exception exception) {
		this.owner = owner;
		this.exception = exception;
	}

	@Override
	public final void run() {

		new AlertDialog.Builder(ModulePageView.getActivity(owner.view))
		.setIcon(R.drawable.btn_star_big_on)
		.setTitle(R.string.alert_dialog_title)
		.setMessage(exception.getMessage())
		.setPositiveButton(R.string.alert_dialog_retry, new ModulePageErrorRetryListener(this))
		.setNegativeButton(R.string.alert_dialog_exit,
				new ModulePageErrorExitListener(this)).show();
	
	}

	private Exception exception;
	/**
	 * Both button handlers read this field to reach the page view.
	 */
	final ModulePageLoadTask owner;

}
