/*
 * Chrome client that forwards progress and title updates to a wrapped client and turns the web
 * view's file chooser request into a chain of openFileChooser calls. Each of the three overloads
 * drops one argument and calls the next, ending in the one-argument form, which answers with no
 * file. A subclass can override any of them. A null wrapped client makes the forwarding methods do
 * nothing.
 */
package com.weitao.eva.client1547758;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base chrome client of the app's web views: passes progress and titles on to the client it
 * wraps, and declares the file chooser calls that page file inputs make, for subclasses to
 * answer.
 */
public class MyWebChromeClient extends WebChromeClient {

	private WebChromeClient wrapped;

	public MyWebChromeClient(WebChromeClient wrapped) {
		this.wrapped = wrapped;
	}

	/** A page file input asks for a file; the default picks nothing. */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		openFileChooser(uploadMsg, acceptType);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		openFileChooser(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		// Answering null ends the pick with no file, so the page's input is not left waiting.
		uploadMsg.onReceiveValue(null);
	}

	/** What the web view calls for a page file input: answered by openFileChooser above. */
	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
		// Adapts the single-Uri callback to the Uri array this call expects: a chosen Uri becomes
		// a one-element array, and null stays null.
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, "", "");
		// Returning true tells the web view the callback will be answered, which the default chain
		// does at once.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (wrapped != null)
			wrapped.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (wrapped != null)
			wrapped.onReceivedTitle(view, title);
	}
}
