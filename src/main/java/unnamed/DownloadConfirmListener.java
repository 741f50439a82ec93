/*
 * Stores the prompt's listener and the link; a click reaches the activity through
 * owner.owner.host.activity and starts an ACTION_VIEW intent on the parsed link, whichever button
 * index arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the HTML screen's download prompt: hands the link to the system, which
 * downloads it or opens it in a browser.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {

	private HtmlDownloadListener owner;
	private String url;

	DownloadConfirmListener(HtmlDownloadListener listener, String url) {
		owner = listener;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
