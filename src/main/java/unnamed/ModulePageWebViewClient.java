/*
 * Web view client for a module page. It logs page starts and cancels on certificate errors. When a
 * page finishes it re-enables images, shows the web view, clears the page's loading flag and syncs
 * cookies. Link clicks for mail, map and phone schemes go to an outside activity, and other links
 * are routed through handleUrl.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weitao.eva.client1547758.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient{
	
	public ModulePageWebViewClient(ModulePageView view){
		this.view = view;
	}
	
	@Override    
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		DialogFactory.logDebug("ZhuiDebug", "onPageStarted:" + url);
	 }

	@Override
	public final void onReceivedSslError(android.webkit.WebView view,
			android.webkit.SslErrorHandler handler, android.net.http.SslError error) {

		handler.cancel();
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		DialogFactory.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		view.getSettings().setBlockNetworkImage(false);
		 view.getSettings().setLoadsImagesAutomatically(true);
		 
		view.setVisibility(View.VISIBLE);
		// Clearing the flag here lets the load task run again, because the task's success path
		// leaves the flag set.
		ModulePageView.setLoading(this.view, false);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// These schemes always return true, so the web view never loads them itself.
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
		} else {
			UrlResult result = DialogFactory.handleUrl(ModulePageView.getActivity(this.view), url);
			boolean isConsumed = true;
			if (result.loadInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				isConsumed = false;
			} else {
				// Action groups re-enter handleUrl with actionitems: followed by the parsed id, so
				// id 7 gives actionitems:7.
				if (result.actionType == UrlActionType.ACTIONGROUP) {
					int id = Integer.parseInt(result.actionId);
					DialogFactory.handleUrl(ModulePageView.getActivity(this.view), "actionitems:" + id);
				}
			}
			return isConsumed;
		}

		return true;
	}
	
	private ModulePageView view;

}
