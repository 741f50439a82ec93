/*
 * Asks for confirmation before a WebView download: OK hands the URL to DownloadConfirmListener,
 * Cancel goes to DownloadCancelListener, and nothing starts until one is chosen.
 */
package unnamed;

import android.webkit.DownloadListener;

import com.weitao.eva.client1547758.R;

final class HtmlDownloadListener implements DownloadListener
{
	final HtmlJsClient owner;

	HtmlDownloadListener(HtmlJsClient client)
    {
        owner = client;
    }

	/**
	 * Only the URL is passed on to the confirm listener.
	 */
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
	{
	    (new android.app.AlertDialog.Builder(owner.host.activity)).setIcon(R.drawable.btn_star_big_on).setTitle(R.string.alert_dialog_title).setMessage(R.string.label_urldownload).setPositiveButton(R.string.alert_dialog_ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.alert_dialog_cancel, new DownloadCancelListener(this)).show();
	}
}
