/*
 * Hosts a web page in a full-screen WebView, stacking a hidden overlay of floating controls above
 * it and a white cover above everything. onCreate builds these layers, then posts PageSetup, which
 * attaches HtmlJsClient and loads the url. The static accessors give that client the views, touch
 * state and file-upload callback it works with. It shows and moves these controls itself.
 * onActivityResult hands a picked file back to the waiting callback; the menu's onClick reloads
 * the page or closes the screen.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.LayoutRelative;

import unnamed.ActionItem;
import unnamed.HtmlJsClient;

/**
 * HTML mode: a web app page full screen, under a cover that fades out once it has loaded. Over
 * the page float a back button on the left (tap: page back, or offer to exit; drag: move it) and
 * a slide handle on the right (tap: open the page menu). The page is the url of the "ActionItem"
 * extra (or the "url" extra); page file inputs use request code 1.
 */
public class HtmlModeActivity extends Activity implements View.OnClickListener {

	/** Request code of the file chooser that page file inputs open. */
	public static final int FILE_CHOOSER_REQUEST = 1;

	public WebView webView;
	/** The layer of floating controls; shown once the page has loaded. */
	public LayoutRelative overlay;

	/**
	 * Bound to the main looper, so posted work runs on the UI thread; onDestroy drops anything
	 * still pending.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String url;
	private View fadeView;
	private View backButton;
	private View panel;
	private View slideHandle;
	private View slideBar;
	private LinearLayout menuView;
	private TextView reloadItem;
	private int screenHeight;
	/**
	 * Raw Y of the last applied touch, kept for the drag code through getTouchStartY and
	 * setTouchY.
	 */
	private int touchY;
	/** A finger is down on a floating control. */
	private boolean pressed;
	/** The floating control moved since the finger went down. */
	private boolean moved;
	/**
	 * Held from the moment a page file input opens a chooser until onActivityResult delivers the
	 * result.
	 */
	private ValueCallback<Uri> uploadCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.add(this);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// A non-empty url on the ActionItem wins; otherwise the plain "url" extra is used, which
		// may also be null.
		url = item != null && item.url != null && item.url.length() > 0 ? item.url
				: getIntent().getStringExtra("url");
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		// One unit is 48 dp in pixels; at density 2.0 that is 96 px. Each control is one unit
		// square and the menu is four units wide.
		int unit = (int) (48 * getResources().getDisplayMetrics().density);

		FrameLayout root = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// control adds its views to overlay, so the overlay must exist before the first control
		// call.
		overlay = new LayoutRelative(this);
		overlay.setVisibility(View.GONE);
		// Each backing is added before its control, so the later-added back button and slide
		// handle draw on top of them.
		panel = control(null, Gravity.LEFT, unit);
		backButton = control("<", Gravity.LEFT, unit);
		slideBar = control(null, Gravity.RIGHT, unit);
		slideHandle = control("\u2261", Gravity.RIGHT, unit);
		menuView = new LinearLayout(this);
		menuView.setOrientation(LinearLayout.VERTICAL);
		menuView.setBackgroundColor(Color.argb(0xcc, 0, 0, 0));
		menuView.setVisibility(View.GONE);
		// Only the reload item is kept, because onClick treats any other item as close.
		reloadItem = menuItem(R.string.html_menu_reload);
		menuItem(R.string.html_menu_close);
		RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(unit * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
		overlay.addView(menuView, menuParams);
		root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Added last, the white cover hides the page and controls until it is faded out.
		fadeView = new View(this);
		fadeView.setBackgroundColor(Color.WHITE);
		root.addView(fadeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		// Posting defers the page setup until onCreate has returned and the layout is attached.
		handler.post(new PageSetup(this));
	}

	/** A floating square at the left or right edge, with text, or a plain backing when null. */
	private View control(String text, int side, int size) {
		TextView view = new TextView(this);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setTextSize(24);
		if (text == null)
			view.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
		else
			view.setText(text);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(side == Gravity.LEFT ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		overlay.addView(view, params);
		return view;
	}

	private TextView menuItem(int label) {
		TextView item = new TextView(this);
		item.setText(label);
		item.setTextColor(Color.WHITE);
		item.setPadding(20, 20, 20, 20);
		item.setOnClickListener(this);
		menuView.addView(item);
		return item;
	}

	/** Menu: reload the page, or close the screen. */
	@Override
	public void onClick(View v) {
		// Every menu choice first hides the menu and makes the slide bar and left backing visible
		// again.
		menuView.setVisibility(View.GONE);
		slideBar.setVisibility(View.VISIBLE);
		panel.setVisibility(View.VISIBLE);
		// Only the two menu items use this listener, so anything other than reload means close.
		if (v == reloadItem)
			webView.reload();
		else
			finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message, including a PageSetup that has
		// not run yet.
		handler.removeCallbacksAndMessages(null);
		MyApplication.appManager.remove(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The back key walks the page history first and leaves the screen only when there is none.
		if (webView.canGoBack())
			webView.goBack();
		else
			super.onBackPressed();
	}

	/** Hands the picked file (null when cancelled) to the waiting page file input. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes, or with no waiting input, are ignored.
		if (requestCode != FILE_CHOOSER_REQUEST || uploadCallback == null)
			return;
		// A cancelled or empty pick is delivered as null. Clearing the callback afterwards ensures
		// one chooser result is delivered only once.
		uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
		uploadCallback = null;
	}

	public static View getFadeView(HtmlModeActivity activity) {
		return activity.fadeView;
	}

	public static View getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	/** The backing that moves with the back button. */
	public static View getPanel(HtmlModeActivity activity) {
		return activity.panel;
	}

	public static View getSlideHandle(HtmlModeActivity activity) {
		return activity.slideHandle;
	}

	/** The backing that moves with the slide handle. */
	public static View getSlideBar(HtmlModeActivity activity) {
		return activity.slideBar;
	}

	public static View getMenuView(HtmlModeActivity activity) {
		return activity.menuView;
	}

	public static int getScreenHeight(HtmlModeActivity activity) {
		return activity.screenHeight;
	}

	/** The raw Y of the last applied touch position. */
	public static int getTouchStartY(HtmlModeActivity activity) {
		return activity.touchY;
	}

	public static void setTouchY(HtmlModeActivity activity, int y) {
		activity.touchY = y;
	}

	/** Sets the "finger down" flag that isPressed reads. */
	public static void setPressed(HtmlModeActivity activity, boolean pressed) {
		activity.pressed = pressed;
	}

	public static boolean isPressed(HtmlModeActivity activity) {
		return activity.pressed;
	}

	/** Sets the "moved" flag that hasMoved reads. */
	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	/** True when the control moved since the finger went down, so the release is no tap. */
	public static boolean hasMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	/**
	 * Builds the page once the screen is up: wires the page's client and loads the url. The
	 * page's handlers reach the screen through it.
	 */
	public static final class PageSetup implements Runnable {
		public final HtmlModeActivity activity;

		/**
		 * Package-private, so only code in this package creates a setup.
		 */
		PageSetup(HtmlModeActivity activity) {
			this.activity = activity;
		}

		public void run() {
			// The client gets the setup object rather than the activity and reaches the screen
			// through its public activity field.
			new HtmlJsClient(this).attach();
			// With no url, nothing is loaded.
			if (activity.url != null && activity.url.length() > 0)
				activity.webView.loadUrl(activity.url);
		}
	}
}
