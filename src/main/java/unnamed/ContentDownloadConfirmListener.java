/*
 * Dialog button listener that opens the stored link with an ACTION_VIEW intent, whichever button
 * it is attached to.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weitao.eva.client1547758.MyApplication;

/**
 * Confirm button of the in-app browser's download prompt: hands the link to the system, which
 * downloads it or opens it in a browser.
 */
final class ContentDownloadConfirmListener implements DialogInterface.OnClickListener {

	private String url;

	ContentDownloadConfirmListener(InnerDownloadListener listener, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Starts from MyApplication.currentActivity rather than the dialog's context, so that
		// field must hold a live activity when the button is pressed.
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
