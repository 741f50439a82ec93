/*
 * Web view client that ties page events to an inner view's own state. Load errors and page-finish
 * updates are posted to the view's handler, and visited URLs are pushed onto its back history.
 * Link clicks go through DialogFactory.handleUrl, whose result decides whether the web view loads
 * the URL or the app handles it as an action.
 */
package unnamed;

import java.util.List;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weitao.eva.client1547758.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
	
	public InnerWebViewClient(InnerWebView view){
		innerView = view;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		 innerView.mHandler.post(new ShowErrorToast(this, description));
	}

	@TargetApi(8)
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		// Jump-page URLs on the app's base URL are left out of the back history, so going back
		// never lands on them.
		if (url.indexOf("Jump.aspx?") >= 0
				&& url.startsWith(ApiConstants.getBaseUrl(view.getContext(), ""))) {
			return;
		}
		HistoryEntry he = new HistoryEntry(url, false, true);
		innerView.historyback.push(he);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		innerView.pageTitle = view.getTitle();
		// A null title becomes empty so the header update never receives null.
		if(innerView.pageTitle == null){
			innerView.pageTitle = "";
		}
		innerView.mHandler.post(new UpdateForwardButton(this));
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// handleUrl runs before the redirect check, so it is called for every URL, including the
		// redirect URLs that return early below.
		UrlResult result = DialogFactory.handleUrl(innerView.context, url);
		boolean isConsumed = true;
		// URLs on one fixed redirect host are opened in one specific external app if it is
		// installed. The loop stops at the first match, and returning false lets the web view load
		// the URL as well.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> appList = innerView.context.getPackageManager()
					.queryIntentActivities(intent, 0);
			for (ResolveInfo info : appList) {
				if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(info.activityInfo.packageName);
					innerView.context.startActivity(intent);
					break;
				}
			}
			return false;
		}
		

		if (result.loadInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			isConsumed = false;
		} else {
			if (result.actionType == UrlActionType.ACTIONGROUP) {
				// Action groups re-enter handleUrl with an actionitems: URL built from the numeric
				// id, so id 12 gives actionitems:12; an id that is not numeric throws from
				// parseInt.
				int id = Integer.parseInt(result.actionId);
				DialogFactory.handleUrl(innerView.context, "actionitems:" + id);
			}
		}
		return isConsumed;
	}
	
	final InnerWebView innerView;

}
