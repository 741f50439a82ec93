/*
 * Click handler that dismisses whichever dialog reports the click; it keeps no state.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Download prompt "Cancel": only closes the prompt.
 */
final class ModulePageDownloadCancelListener implements DialogInterface.OnClickListener {

	ModulePageDownloadCancelListener(ModulePageDownloadListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
