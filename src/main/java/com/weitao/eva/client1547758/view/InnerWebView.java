/*
 * Hosts a JavaScript-enabled WebView with back and forward image buttons. init wires it to the
 * screen: this view becomes the activity's result handler, InnerWebViewClient,
 * FileChooserChromeClient and InnerDownloadListener are attached, and the action's url is loaded.
 * The back and forward stacks are public fields shared by onClick and the helper classes; a page's
 * file input leaves its callback in mUploadMessage until onActivityResult answers it.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.FileChooserChromeClient;
import unnamed.HistoryEntry;
import unnamed.InnerDownloadListener;
import unnamed.InnerWebViewClient;

/**
 * The in-app browser: a web view over a bar with back and forward buttons. It keeps its own back
 * and forward stacks of visited pages, lets page file inputs pick a file (request code 1) and
 * asks before downloads.
 */
public class InnerWebView extends LinearLayout implements View.OnClickListener, ActivityResultHandler {

	/** Request code of the file chooser that page file inputs open. */
	public static final int FILE_CHOOSER_REQUEST = 1;

	public BaseActivity context;
	public WebView webView;
	public ImageView back;
	public ImageView forward;
	/** The page title to show once a page has loaded. */
	public String pageTitle = "";
	public final Handler mHandler = new Handler(Looper.getMainLooper());
	public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public final Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
	/** The page's file input waiting for the chooser's answer, or null. */
	public ValueCallback<Uri> mUploadMessage;

	public InnerWebView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(context);
		back = new ImageView(context);
		// The back arrow reuses the active forward icon turned 180 degrees.
		back.setImageResource(R.drawable.ic_media_forward_active);
		back.setRotation(180);
		back.setOnClickListener(this);
		bar.addView(back, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		forward = new ImageView(context);
		forward.setImageResource(R.drawable.ic_media_forward);
		forward.setOnClickListener(this);
		bar.addView(forward, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Wires the browser to the screen and opens the action's url. */
	public void init(BaseActivity activity, ActionItem item) {
		context = activity;
		pageTitle = item.title;
		// Needed so the file chooser's result reaches onActivityResult.
		activity.setActivityResultHandler(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new InnerWebViewClient(this));
		webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new InnerDownloadListener(this));
		// Without a url nothing loads and the page stays blank.
		if (item.url != null && item.url.length() > 0)
			webView.loadUrl(item.url);
	}

	/**
	 * Back reloads the page before the current one (or closes the screen on the first page);
	 * forward returns to the page that back left.
	 */
	@Override
	public void onClick(View v) {
		if (v == back) {
			// With two or more entries the top (the current page) moves to the forward stack and
			// the entry below is popped and loaded. Example: [A, B, C] becomes [A] with C on the
			// forward stack, and B loads. With one entry or none, back closes the screen.
			if (historyback.size() > 1) {
				historyforward.push(historyback.pop());
				webView.loadUrl(historyback.pop().url);
			} else if (context != null) {
				context.finish();
			}
		} else if (v == forward) {
			// The web view's own forward history is tried first; the forward stack is used only
			// when it has nothing.
			if (webView.canGoForward())
				webView.goForward();
			else if (!historyforward.isEmpty())
				webView.loadUrl(historyforward.pop().url);
		}
	}

	/** Hands the picked file (null when cancelled) to the waiting page file input. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != FILE_CHOOSER_REQUEST || mUploadMessage == null)
			return;
		// Cancel, failure or missing data hands over null, so the page still gets an answer; the
		// callback is then dropped so each request is answered once.
		Uri picked = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
		mUploadMessage.onReceiveValue(picked);
		mUploadMessage = null;
	}
}
