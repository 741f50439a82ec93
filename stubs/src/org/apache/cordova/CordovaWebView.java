// Plain stand-in for Apache Cordova's CordovaWebView; only the members the app calls.
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in Cordova web view: a plain WebView with a plugin registry.
 */
public class CordovaWebView extends WebView {

	public PluginManager pluginManager = new PluginManager();

	/** As in Cordova, the context is the host (a CordovaInterface) its plugins are given. */
	public CordovaWebView(Context context) {
		super(context);
		pluginManager.cordova = (CordovaInterface) context;
	}
}
