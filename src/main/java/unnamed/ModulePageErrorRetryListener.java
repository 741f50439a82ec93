/*
 * Retry button of the module page error dialog: it shows the page's progress dialog again, then
 * restarts loading on a new thread with the page's load runnable.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.ModulePageView;

final class ModulePageErrorRetryListener implements
		DialogInterface.OnClickListener {

	ModulePageErrorRetryListener(ModulePageErrorDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getProgressDialog(owner.owner.view).show();
		new Thread(ModulePageView.getLoadRunnable(owner.owner.view)).start();
	}

	private ModulePageErrorDialog owner;

}
