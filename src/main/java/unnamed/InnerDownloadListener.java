/*
 * Download listener for an inner web view. When a page starts a download it asks for confirmation
 * in a dialog on the application's current activity, passes the URL to the confirm handler, and
 * leaves cancel to a handler whose click does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.InnerWebView;

public final class InnerDownloadListener implements DownloadListener {

	public InnerDownloadListener(InnerWebView view) {

	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.btn_star_big_on)
				.setTitle(R.string.alert_dialog_title)
				.setMessage(R.string.label_urldownload)
				.setPositiveButton(R.string.alert_dialog_ok,
						new ContentDownloadConfirmListener(this, url))
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DownloadCancelListener(this)).show();
	}

}
