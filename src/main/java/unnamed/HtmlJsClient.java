/*
 * WebViewClient for HtmlModeActivity that passes itself to each helper listener, which then
 * reaches the page setup through host. attach must be called once the activity's views exist.
 * Until then, no chrome, download or touch handling is installed on the web view, back button or
 * slide handle.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weitao.eva.client1547758.HtmlModeActivity;

/**
 * Web client of the HTML screen's page and owner of its handlers: attach() wires the chrome
 * client, download prompt and touch handlers to the screen's views. When a page has loaded, the
 * floating controls show and the cover fades out.
 */
public final class HtmlJsClient extends WebViewClient {
	final HtmlModeActivity.PageSetup host;

	public HtmlJsClient(HtmlModeActivity.PageSetup host) {
		this.host = host;
	}

	public void attach() {
		HtmlModeActivity activity = host.activity;
		activity.webView.setWebViewClient(this);
		activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
		activity.webView.setDownloadListener(new HtmlDownloadListener(this));
		activity.webView.setOnTouchListener(new HtmlViewTouchListener(this));
		HtmlModeActivity.getBackButton(activity).setOnTouchListener(new HtmlModeTouchListener(this));
		HtmlModeActivity.getSlideHandle(activity).setOnTouchListener(new HtmlSlideTouchListener(this));
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Runs after every page load, including later navigations. The fade runnable is posted
		// only while the fade view is visible, so a cover that is already hidden is not faded
		// again.
		host.activity.overlay.setVisibility(View.VISIBLE);
		if (HtmlModeActivity.getFadeView(host.activity).getVisibility() == View.VISIBLE)
			view.post(new HtmlFadeRunnable(host.activity));
	}
}
