/*
 * Dialog button handler used as the cancel choice of a download prompt; its constructors keep
 * nothing and a click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {

	DownloadCancelListener(InnerDownloadListener listener) {

	}

	DownloadCancelListener(HtmlDownloadListener listener) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
