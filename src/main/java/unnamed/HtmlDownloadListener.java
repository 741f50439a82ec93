package unnamed;

import android.webkit.DownloadListener;

/**
 * Asks before every download. Only the URL is passed to the confirm listener, and the other
 * details are ignored.
 */
final class HtmlDownloadListener implements DownloadListener
{
	final HtmlJsClient owner;

	HtmlDownloadListener(HtmlJsClient client)
    {
        owner = client;
    }

	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
	{
	    (new android.app.AlertDialog.Builder(owner.host.activity)).setIcon(0x7f02009e).setTitle(0x7f070028).setMessage(0x7f0700bd).setPositiveButton(0x7f070025, new DownloadConfirmListener(this, url)).setNegativeButton(0x7f070026, new DownloadCancelListener(this)).show();
	}
}
