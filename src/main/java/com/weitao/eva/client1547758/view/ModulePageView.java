/*
 * Loads a module off the UI thread and shows it either in a web view or in a native list. init
 * creates the progress dialog and calls retryLoad, which starts the shared ModulePageLoadTask on a
 * new thread. The static accessors expose the module id, params, content, loading flag and
 * handlers to the helper classes; once content arrives, onContentLoaded posts
 * ModulePageShowRunnable to the main thread. On failure showActionDialog offers the result's
 * actions plus retry and cancel.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.ModuleContent;
import unnamed.ModuleItemAdapter;
import unnamed.ModulePageChoiceListener;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageShowRunnable;
import unnamed.ModulePageLoadTask;
import unnamed.ModulePageWebViewClient;

/**
 * A module page: the module named by the item's sourceId is loaded from the server and shown
 * either as HTML in a web view or as a native list of its items.
 */
public class ModulePageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	/**
	 * One main-thread handler is returned both as the error handler and as the result handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final WebView webView;
	private final ListView wbContent;
	private final ModuleItemAdapter adapter;
	private ModuleContent loadContent;
	/**
	 * Set through setLoading by the helper classes; showActionDialog clears it.
	 */
	private boolean loading;
	private ProgressDialog progressDialog;
	/**
	 * A single runnable instance; every retry starts a new thread running it.
	 */
	private final Runnable loadRunnable = new ModulePageLoadTask(this);

	public ModulePageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		// The web view starts hidden, leaving the list visible; both take the full parent size.
		webView.setVisibility(View.GONE);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		wbContent = new ListView(context);
		adapter = new ModuleItemAdapter();
		wbContent.setAdapter(adapter);
		// The adapter also handles item clicks.
		wbContent.setOnItemClickListener(adapter);
		addView(wbContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Starts loading the module of item (module id: item.sourceId, query: item.params). */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		retryLoad(this);
	}

	/** Shows the progress dialog and loads the module again on a new thread. */
	public static void retryLoad(ModulePageView view) {
		// The dialog shows before the thread starts so it is up for the whole load;
		// showActionDialog dismisses it on failure.
		view.progressDialog.show();
		new Thread(view.loadRunnable).start();
	}

	/** Redraws the page after its content changed. */
	public static void refresh(ModulePageView view) {
		// The list adapter is notified first, then the whole view is redrawn.
		view.adapter.notifyDataSetChanged();
		view.invalidate();
	}

	/** Called on the loading thread once content arrived; the UI is filled on the main thread. */
	public static void onContentLoaded(ModulePageView view) {
		view.handler.post(new ModulePageShowRunnable(view));
	}

	/**
	 * Offers the actions of a failed load, then "retry" (unless disabled) and "cancel"; the
	 * loading flag is cleared so that retry can load again.
	 */
	public void showActionDialog(Activity activity, LoadResult result) {
		loading = false;
		progressDialog.dismiss();
		int count = result.actions.size();
		// Size is the actions plus cancel, plus retry unless retry is disabled. Example: 2 actions
		// with retry allowed gives [a0, a1, retry, cancel]; with retry disabled [a0, a1, cancel].
		// Cancel is always last, and the array goes to ModulePageChoiceListener with the result.
		CharSequence[] items = new CharSequence[count + (result.retryDisabled ? 1 : 2)];
		for (int i = 0; i < count; i++)
			items[i] = result.actions.get(i).title;
		if (!result.retryDisabled)
			items[count] = activity.getString(R.string.alert_dialog_retry);
		items[items.length - 1] = activity.getString(R.string.alert_dialog_cancel);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModulePageChoiceListener(this, result, activity, items)).show();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static ModuleItemAdapter getAdapter(ModulePageView view) {
		return view.adapter;
	}

	public static Handler getErrorHandler(ModulePageView view) {
		return view.handler;
	}

	public static Handler getResultHandler(ModulePageView view) {
		return view.handler;
	}

	public static ModuleContent getLoadContent(ModulePageView view) {
		return view.loadContent;
	}

	public static void setLoadContent(ModulePageView view, ModuleContent content) {
		view.loadContent = content;
	}

	public static Runnable getLoadRunnable(ModulePageView view) {
		return view.loadRunnable;
	}

	public static int getModuleId(ModulePageView view) {
		return view.item.sourceId;
	}

	public static String getModuleParams(ModulePageView view) {
		return view.item.params;
	}

	public static ProgressDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static View getWbContent(ModulePageView view) {
		return view.wbContent;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}
}
