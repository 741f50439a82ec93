/*
 * Shows a server-rendered page in a web view that fills a vertical layout. init stores the
 * activity and item, builds the progress dialog and calls reload, which shows the dialog and
 * starts the loader on a new thread. renderPage posts the HTML to the main-thread handler, loads
 * it against the item's API host and then calls the load listener; showLoadFailure dismisses the
 * dialog and offers a retry choice. The public static getters and setters give outside code access
 * to the private state. init must run first, because reload, renderPage and showLoadFailure all
 * use fields it sets.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.ApiConstants;
import unnamed.HtmlLoadRunnable;
import unnamed.LoadListener;
import unnamed.LoadResult;
import unnamed.RetryChoiceListener;
import unnamed.WeiboDetail;
import unnamed.WeiboDetailCallback;
import unnamed.WeiboDetailUpdateCallback;

/**
 * A post (weibo) detail page: the HTML page named by the item is loaded from the server and shown
 * in a web view; the activity is told once it is shown.
 */
public class WeiboDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Bound to the main looper, so renderPage can be called from the loader's worker thread and
	 * still touch the web view on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final WebView webView;
	private WeiboDetail loadResult;
	private boolean working;
	private ProgressDialog progressDialog;
	/**
	 * The loader is created once with this view, and reload starts it on a fresh thread on every
	 * call.
	 */
	private final Runnable loader = new HtmlLoadRunnable(this);
	private final LoadListener loadListener = new WeiboDetailCallback(this);

	public WeiboDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		webView = new WebView(context);
		// The web view is the layout's only child and takes its full width and height.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Starts loading the page item names (target, name, params). */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		// The dialog is made here rather than in the constructor because it needs the activity;
		// reload calls show on it without a null check.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		reload(this, activity);
	}

	/** Shows the progress dialog and loads the page on a new thread. */
	public static void reload(WeiboDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	/** Shows html in the web view (on the main thread), then tells the load listener. */
	public static void renderPage(final WeiboDetailPageView view, final BaseActivity activity, final String html) {
		view.handler.post(new Runnable() {
			public void run() {
				view.webView.loadDataWithBaseURL(ApiConstants.getBaseUrl(activity, view.actionItem.apiHost) + "/", html,
						"text/html", "utf-8", null);
				// The listener runs in the same main-thread task, straight after
				// loadDataWithBaseURL is called.
				view.loadListener.onLoad();
			}
		});
	}

	/** Clears the loading state and offers the status's actions and "retry". */
	public void showLoadFailure(Activity activity, LoadResult status) {
		// Dismissing one dialog and showing another must happen on the UI thread, so this is meant
		// for UI-thread callers.
		working = false;
		progressDialog.dismiss();
		RetryChoiceListener.show(activity, status, new WeiboDetailUpdateCallback(this));
	}

	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeiboDetailPageView view) {
		return view.actionItem;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static WeiboDetail getLoadResult(WeiboDetailPageView view) {
		return view.loadResult;
	}

	public static void setLoadResult(WeiboDetailPageView view, WeiboDetail result) {
		view.loadResult = result;
	}

	public static ProgressDialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	public static boolean isWorking(WeiboDetailPageView view) {
		return view.working;
	}

	public static void setWorking(WeiboDetailPageView view, boolean working) {
		view.working = working;
	}
}
