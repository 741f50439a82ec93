/*
 * Exit button of the module page error dialog: it finishes the page's activity, reaching the view
 * through the dialog and then its load task.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.ModulePageView;

final class ModulePageErrorExitListener implements DialogInterface.OnClickListener {

	ModulePageErrorExitListener(ModulePageErrorDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(owner.owner.view).finish();
	}

	private ModulePageErrorDialog owner;

}
