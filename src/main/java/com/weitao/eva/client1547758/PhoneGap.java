/*
 * Hosts a Cordova web view and, ahead of it, an optional start-up ad. onCreate resets the two
 * static latches, makes the main-thread handler and the fade-out task, and shows an empty root
 * FrameLayout. It then starts a thread that fetches the ad settings and runs AdvPopupTask on that
 * same thread. The popup code reaches the views, prefs, ad flag and latches through the static
 * accessors. loadUrl builds the web view lazily and places it beneath the popup.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.AdvFadeOut;
import unnamed.AdvPopupTask;
import unnamed.ApiConstants;
import unnamed.DialogFactory;
import unnamed.HttpClient;
import unnamed.PreferenceStore;

/**
 * Web app screen on a Cordova web view. At start it may show an ad popup (the server's promotion;
 * at most once per interval), then registers the app's plugin and loads the "url" extra.
 * AdvPopupTask runs the start-up order on a background thread, waiting on two latches: the icon
 * latch (the ad image loaded, or no ad) and the dismiss latch (the ad closed, or no ad).
 */
public class PhoneGap extends Activity implements CordovaInterface {

	/** Page opened when the intent names none. */
	public static final String START_PAGE = "file:///android_asset/www/index.html";

	/**
	 * Static, so all instances share one pair. Each onCreate replaces them with fresh latches of
	 * count 1, and the getters return the pair made by the latest onCreate.
	 */
	private static CountDownLatch iconLatch = new CountDownLatch(1);
	private static CountDownLatch dismissLatch = new CountDownLatch(1);

	/**
	 * Main-thread handler made in onCreate, so it is null before that.
	 */
	public Handler handler;
	/** The ad to show at start; null for none. */
	public AdConfig adConfig;

	private FrameLayout rootView;
	private LinearLayout adLayout;
	private ImageView adImage;
	private CordovaWebView webView;
	private PreferenceStore prefs;
	private boolean adReady;
	private Runnable hideTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.add(this);
		// Fresh latches each time, because a CountDownLatch that has reached zero cannot be reset
		// and would not block again.
		iconLatch = new CountDownLatch(1);
		dismissLatch = new CountDownLatch(1);
		handler = new Handler(Looper.getMainLooper());
		hideTask = new AdvFadeOut(this);
		rootView = new FrameLayout(this);
		setContentView(rootView);
		// Network requests may not run on the main thread, so the ad fetch and the start-up order
		// both run here. AdvPopupTask.run is called directly on this thread after loadAdConfig
		// returns.
		new Thread(new Runnable() {
			public void run() {
				loadAdConfig();
				new AdvPopupTask(PhoneGap.this).run();
			}
		}).start();
	}

	/** Reads the promotion from the server ("Adv" of /app/AppAdv); none when it has none. */
	private void loadAdConfig() {
		try {
			// Only the Adv object of the answer is used. A failed request, an answer that is not
			// JSON, or an Adv that the AdConfig constructor rejects is printed and leaves adConfig
			// null.
			JSONObject adv = new JSONObject(HttpClient.request(this, ApiConstants.getBaseUrl(this, "") + "/app/AppAdv."
					+ ApiConstants.pageExtension + "?" + ApiConstants.getCommonParams(this), 0, false, false)).optJSONObject("Adv");
			if (adv != null)
				adConfig = new AdConfig(this, adv);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The host the app's Cordova plugins reach (see CordovaWebView). */
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this screen as the foreground one for code that reads
		// MyApplication.currentActivity.
		MyApplication.currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Lets the start-up thread finish if it still waits.
		iconLatch.countDown();
		dismissLatch.countDown();
		// Drops any queued main-thread tasks so that they do not run on a destroyed screen.
		handler.removeCallbacksAndMessages(null);
		MyApplication.appManager.remove(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back steps through the web view's history first, and closes the screen only when there
		// is no page to go back to.
		if (webView != null && webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	/** Counted down once the ad image has loaded, or when no ad is shown. */
	public static CountDownLatch getIconLatch() {
		return iconLatch;
	}

	/** Counted down once the ad popup has closed, or when no ad is shown. */
	public static CountDownLatch getDismissLatch() {
		return dismissLatch;
	}

	/** Builds the Cordova web view under the ad popup. */
	public static void loadWebView(PhoneGap gap) {
		gap.webView = new CordovaWebView(gap);
		// The web app's scripts run only with JavaScript enabled.
		gap.webView.getSettings().setJavaScriptEnabled(true);
		// Index 0 makes it the first child of the FrameLayout, so it is drawn below any view added
		// to the root later.
		gap.rootView.addView(gap.webView, 0, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public static CordovaWebView getWebView(PhoneGap gap) {
		return gap.webView;
	}

	/** Loads url (START_PAGE when null) into the web view. */
	public static void loadUrl(PhoneGap gap, String url) {
		// The web view is made on first use, so loadUrl works whether or not loadWebView has run.
		if (gap.webView == null)
			loadWebView(gap);
		// An empty url also opens START_PAGE, not only a null one.
		gap.webView.loadUrl(url == null || url.length() == 0 ? START_PAGE : url);
	}

	public static PreferenceStore getPrefs(PhoneGap gap) {
		return gap.prefs;
	}

	public static void setPrefs(PhoneGap gap, PreferenceStore prefs) {
		gap.prefs = prefs;
	}

	/** True once the ad image has loaded, so the popup is shown and later hidden. */
	public static boolean shouldShowAd(PhoneGap gap) {
		return gap.adReady;
	}

	public static void setAdReady(PhoneGap gap, boolean ready) {
		gap.adReady = ready;
	}

	/** The runnable that fades the ad popup out and releases the dismiss latch. */
	public static Runnable getHideTask(PhoneGap gap) {
		return gap.hideTask;
	}

	/** The screen's root; the web view and the ad popup lie in it. */
	public static View getRootView(PhoneGap gap) {
		return gap.rootView;
	}

	/** The root as the parent the ad popup is added to. */
	public static ViewGroup getBottomParent(PhoneGap gap) {
		return gap.rootView;
	}

	/** Sets the ad popup layout; the accessors below all return it. */
	public static void setContentLayout(PhoneGap gap, LinearLayout layout) {
		gap.adLayout = layout;
	}

	public static View getMainView(PhoneGap gap) {
		return gap.adLayout;
	}

	public static LinearLayout getContainer(PhoneGap gap) {
		return gap.adLayout;
	}

	public static LinearLayout getInnerLayout(PhoneGap gap) {
		return gap.adLayout;
	}

	public static View getBackgroundView(PhoneGap gap) {
		return gap.adLayout;
	}

	public static View getOverlayView(PhoneGap gap) {
		return gap.adLayout;
	}

	public static ViewGroup getIconParent(PhoneGap gap) {
		return gap.adLayout;
	}

	public static View getBottomView(PhoneGap gap) {
		return gap.adLayout;
	}

	public static View getAdView(PhoneGap gap) {
		return gap.adLayout;
	}

	public static View getAdPopupView(PhoneGap gap) {
		return gap.adLayout;
	}

	public static View getFadeView(PhoneGap gap) {
		return gap.adLayout;
	}

	public static View getFadeTarget(PhoneGap gap) {
		return gap.adLayout;
	}

	/** Sets the ad image view; the accessors below all return it. */
	public static void setImageView(PhoneGap gap, ImageView image) {
		gap.adImage = image;
	}

	public static ImageView getImageView(PhoneGap gap) {
		return gap.adImage;
	}

	public static View getIconFrame(PhoneGap gap) {
		return gap.adImage;
	}

	public static ImageView getIconImage(PhoneGap gap) {
		return gap.adImage;
	}

	/**
	 * The start-up ad: its image and actions, how it looks and how long and how often it shows.
	 */
	public static class AdConfig implements Serializable {
		private static final long serialVersionUID = 1L;

		public String imageUrl;
		/** The actions of a tap on the image (the first one runs). */
		public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
		public int backgroundColor;
		/** 0: image that runs its action when tapped; 1: image only; other: no ad. */
		public int displayMode;
		/** Milliseconds the popup stays. */
		public long hideDelay;
		/** Minutes that must pass before the popup shows again. */
		public long intervalMinutes;
		/** A touch anywhere on the popup closes it. */
		public boolean touchToClose;

		/**
		 * org.json's opt getters give 0, false or an empty string for missing keys, so a missing
		 * DisplayMode means mode 0 and a missing HideDelay means a delay of 0. An Actions entry
		 * that is not an object makes getJSONObject throw, which ends the constructor.
		 */
		public AdConfig(Context context, JSONObject json) throws JSONException {
			imageUrl = DialogFactory.buildImageUrl(context, json.optString("ImageUrl"), 0, 0);
			JSONArray list = json.optJSONArray("Actions");
			// The loop condition checks list for null, so a missing Actions array leaves actions
			// empty.
			for (int i = 0; list != null && i < list.length(); i++)
				actions.add(new ActionItem(list.getJSONObject(i)));
			backgroundColor = json.optInt("BackgroundColor");
			displayMode = json.optInt("DisplayMode");
			hideDelay = json.optLong("HideDelay");
			intervalMinutes = json.optLong("Interval");
			touchToClose = json.optBoolean("TouchClose");
		}
	}
}
