/*
 * Shows a spinner, an info line and a status line for the account's personal center. init takes
 * the user id from the item and posts the refresh task to the main handler; refreshView shows the
 * spinner, runs the load task on a worker thread and then posts the hide task back to the main
 * thread. The page's data lives in one State object that the task classes reach through getState
 * or getData.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterLoadTask;
import unnamed.PersonalCenterRefreshTask;

/**
 * Personal center: loads the account's center data in the background, showing a spinner
 * meanwhile, then an info line (with a refresh count) and a status line.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	/** Whose center this is. */
	public static final class Account {
		/** User id sent to the server; "" means the signed-in user. */
		public String userId = "";
	}

	/** What the page knows: the account and what has loaded so far. */
	public static final class State {
		public final Account account = new Account();
		/**
		 * loaded, retryCount and cachedSnapshot are not written anywhere in this class; the task
		 * classes reach them through the accessors.
		 */
		public boolean loaded;
		public int retryCount;
		public String cachedSnapshot;
	}

	/**
	 * One State per view, created with it and never replaced, so every task sees the same object.
	 */
	private final State state = new State();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ProgressBar loadingView;
	private final TextView infoText;
	private final TextView statusText;

	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		loadingView = new ProgressBar(context);
		addView(loadingView);
		infoText = new TextView(context);
		infoText.setText(R.string.weshop_center_loading);
		addView(infoText);
		statusText = new TextView(context);
		addView(statusText);
	}

	/** Takes the user id from the item's "uid" parameter, if any, and starts the first load. */
	public void init(BaseActivity activity, ActionItem item) {
		if (item != null)
			state.account.userId = item.getParam("uid");
		// Posted rather than run directly, so the first refresh starts on the main thread after
		// init returns.
		handler.post(new PersonalCenterRefreshTask(this));
	}

	/** Shows the spinner and loads again; the spinner goes once the result has been shown. */
	public static void refreshView(final WeShopPersonalCenterView view) {
		view.loadingView.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				// The load task runs synchronously on this worker thread, so the hide task is
				// posted only after it returns.
				new PersonalCenterLoadTask(view).run();
				view.handler.post(new PersonalCenterHideTask(view));
			}
		}).start();
	}

	/**
	 * A static form of getContext for the task classes.
	 */
	public static Context getContext(WeShopPersonalCenterView view) {
		return view.getContext();
	}

	public static Handler getHandler(WeShopPersonalCenterView view) {
		return view.handler;
	}

	public static State getState(WeShopPersonalCenterView view) {
		return view.state;
	}

	/**
	 * Returns the same object as getState.
	 */
	public static State getData(WeShopPersonalCenterView view) {
		return view.state;
	}

	public static View getLoadingView(WeShopPersonalCenterView view) {
		return view.loadingView;
	}

	public static TextView getInfoText(WeShopPersonalCenterView view) {
		return view.infoText;
	}

	public static TextView getStatusText(WeShopPersonalCenterView view) {
		return view.statusText;
	}
}
