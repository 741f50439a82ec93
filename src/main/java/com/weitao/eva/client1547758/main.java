/*
 * Drives the home screen. onCreate sets up a shared handler, a login latch and location updates,
 * then schedules a load. startLoading guards against duplicate loads and runs loadContent on a
 * worker thread, which waits for the latch, fetches the home data and posts showContent through
 * the handler. showContent publishes template values to MyApplication, fills the grid and the
 * group list, and shows the header icon overlay and any update notice. Static accessors let helper
 * classes reach per-activity state by taking the activity as an argument.
 */
package com.weitao.eva.client1547758;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weitao.eva.client1547758.view.BaseMenuBar;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ApiConstants;
import unnamed.AppData;
import unnamed.CartListAdapter;
import unnamed.DialogFactory;
import unnamed.GpsLocationListener;
import unnamed.ExitPromptHandler;
import unnamed.HideOnTouchListener;
import unnamed.HideViewRunnable;
import unnamed.HttpClient;
import unnamed.IconLoadTask;
import unnamed.ListItemClickListener;
import unnamed.LoadErrorDialog;
import unnamed.MenuGroup;
import unnamed.PreferenceStore;
import unnamed.RegisterTask;
import unnamed.ShopCartCountTask;
import unnamed.UpdateNoticeTask;

/**
 * The home screen. It registers a device account when no login is stored, loads the home data
 * (once a location fix arrives, or after a short wait) and shows the menu cells, the menu groups,
 * a floating header icon and an update notice.
 */
public class main extends BaseActivity {
	/** Set when this start created the account automatically. */
	public static boolean autoRegistered;
	/**
	 * Static and replaced on every onCreate, so helpers that use getHandler get the handler of the
	 * latest home screen.
	 */
	private static Handler handler;
	/** Released once the login is known (stored or freshly registered); the load waits for it. */
	private static CountDownLatch latch = new CountDownLatch(1);
	/**
	 * The latest home screen; onDestroy clears it only while it still points at this one, so
	 * loadAppMenu does nothing once no home screen remains.
	 */
	private static main instance;

	private AppData appData;
	/**
	 * True from the moment startLoading launches a load until loadContent fails or showContent
	 * runs; it blocks a second concurrent load.
	 */
	private boolean loading;
	private boolean iconLoaded;
	private Location location;
	private LocationManager locationManager;
	private GpsLocationListener locationListener;
	private GridView menuGrid;
	private ListView groupList;
	private PreferenceStore settings;
	private Runnable hideIconTask;
	private Runnable loadContentTask;
	private Runnable startLoadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		handler = new Handler();
		instance = this;
		// A fresh latch on every start means a release from an earlier start cannot let this
		// start's load skip the login wait.
		latch = new CountDownLatch(1);
		settings = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(this));
		hideIconTask = new HideViewRunnable(this);
		loadContentTask = new Runnable() {
			public void run() {
				loadContent();
			}
		};
		startLoadTask = new Runnable() {
			public void run() {
				startLoading(main.this);
			}
		};
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.app_name), null);

		// A non-empty stored login string releases the latch at once; otherwise the registration
		// task starts and the load keeps waiting on the latch.
		if (getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "").length() > 0)
			latch.countDown();
		else
			new RegisterTask(this).execute();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The background check service starts only when the preference is on (default true) and
		// the push client tag resource is exactly "http".
		if (prefs.getBoolean("bgnotification", true) && getString(R.string.pushclienttag).equals("http"))
			startService(new Intent(this, CheckNewService.class));

		// A location fix starts the load at once; without one it starts after three seconds.
		locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		locationListener = new GpsLocationListener(this);
		try {
			// Both providers report to the same listener at most every 60 seconds with no minimum
			// distance. An exception from either request skips the rest of the block and is only
			// logged, and the delayed start below still runs.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, locationListener);
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, locationListener);
		} catch (Exception e) {
			DialogFactory.log("main", "no location: " + e);
		}
		handler.postDelayed(startLoadTask, 3000);
	}

	/** The home page: the menu cell grid, and the menu groups in a sliding menu bar below. */
	@Override
	protected View createView(ActionItem item) {
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		menuGrid = new GridView(this);
		// Four columns; the grid takes the remaining height (zero height with weight 1) while the
		// menu bar below wraps its content.
		menuGrid.setNumColumns(4);
		menuGrid.setGravity(Gravity.CENTER);
		page.addView(menuGrid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		BaseMenuBar menuBar = new BaseMenuBar(this);
		groupList = new ListView(this);
		groupList.setOnItemClickListener(new ListItemClickListener(this));
		menuBar.getBar().addView(groupList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		page.addView(menuBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return page;
	}

	/** Runs on a worker thread: waits for the login, fetches the home data, posts the outcome. */
	private void loadContent() {
		try {
			// Waits at most 30 seconds for the login, and the request goes ahead after the wait
			// whether or not the latch was released.
			latch.await(30, TimeUnit.SECONDS);
			String url = ApiConstants.getBaseUrl(this, "") + "/app/AppHome." + ApiConstants.pageExtension
					+ "?" + ApiConstants.getCommonParams(this);
			final AppData data = new AppData(HttpClient.request(this, url, 0, false, false));
			// The result is handed to the handler's thread because showContent changes views.
			handler.post(new Runnable() {
				public void run() {
					showContent(data);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the flag lets a later startLoading try again.
			loading = false;
			handler.post(new LoadErrorDialog(this, e));
		}
	}

	private void showContent(AppData data) {
		// Cleared before the status check so that a failed response also allows a retry.
		loading = false;
		if (!data.status.success) {
			handler.post(new LoadErrorDialog(this, new Exception(data.status.message)));
			return;
		}
		// Once appData is stored, startLoading does nothing until onActivityResult clears it
		// again.
		appData = data;
		MyApplication.templateType = data.templateType;
		MyApplication.primaryOrderUrl = data.primaryOrderUrl;
		MyApplication.secondaryOrderUrl = data.secondaryOrderUrl;
		// Copied so the extra cell added below does not change data.items.
		ArrayList<ActionItem> cells = new ArrayList<ActionItem>(data.items);
		// Outside template 26 the adapter turns the last cell into the options entry.
		if (MyApplication.templateType != 26)
			cells.add(new ActionItem());
		CartListAdapter adapter = new CartListAdapter(this, this, cells);
		menuGrid.setAdapter(adapter);
		// Badge counts are fetched, with the grid's adapter, only when the home data enables them.
		if (data.badgeEnabled)
			new ShopCartCountTask(this, null, adapter).execute();
		ArrayList<String> titles = new ArrayList<String>();
		for (MenuGroup group : data.groups)
			titles.add(group.title);
		groupList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));

		if (data.header.iconUrl.length() > 0) {
			ImageView icon = new ImageView(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			// The overlay is emptied first so that a reload shows a single icon.
			overlay.removeAllViews();
			overlay.addView(icon, params);
			overlay.setOnTouchListener(new HideOnTouchListener(this));
			overlay.setVisibility(View.VISIBLE);
			new IconLoadTask(this, this, icon, data.header.actions).execute(new String[] { DialogFactory.buildImageUrl(this, data.header.iconUrl, 0, 0) });
			// A positive showSeconds schedules the hide; 5 gives 5000 ms, and multiplying by 1000L
			// does the arithmetic in long.
			if (data.header.showSeconds > 0)
				handler.postDelayed(hideIconTask, data.header.showSeconds * 1000L);
		}
		// The notice is posted only when it has text and its id differs from the NotifyLastID
		// stored in settings.
		if (data.noticeMessage.length() > 0 && !data.noticeId.equals(settings.getString("NotifyLastID", "")))
			handler.post(new UpdateNoticeTask(this, data.noticeUrl, data.noticeMessage, data.noticeId, data.noticeDate));
		// A notice opened from the alarm (AlarmOpenListener) opens its action once.
		if (getIntent().getIntExtra("ZhuiType", 0) > 0) {
			ActionItem notice = new ActionItem();
			notice.actionId = getIntent().getIntExtra("ZhuiType", 0);
			notice.sourceId = getIntent().getIntExtra("ZhuiID", 0);
			// Removing the extra stops a later showContent, after a reload, from dispatching the
			// same notice again.
			getIntent().removeExtra("ZhuiType");
			ActionDispatcher.dispatch(this, notice, null);
		}
	}

	/** Starts the home data load unless it is loaded or loading. */
	private static void startLoading(main activity) {
		if (activity.appData != null || activity.loading)
			return;
		activity.loading = true;
		// Every load runs the one stored loadContentTask on a new thread.
		new Thread(activity.loadContentTask).start();
	}

	/** After an automatic registration: loads the home menu of the open home screen. */
	public static void loadAppMenu(Context context) {
		if (instance != null)
			startLoading(instance);
	}

	/** "Refresh" in the option list (RefreshOptionClickListener) answers RESULT_OK: the home data loads again. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Dropping appData is what lets startLoading get past its guard.
			appData = null;
			startLoading(this);
		}
	}

	/** Back asks whether to leave the app. */
	@Override
	public void onBackPressed() {
		new ExitPromptHandler(this).run();
	}

	@Override
	protected void onDestroy() {
		// Pending start and icon-hide callbacks are removed and location updates stop when this
		// screen is destroyed.
		handler.removeCallbacks(startLoadTask);
		handler.removeCallbacks(hideIconTask);
		locationManager.removeUpdates(locationListener);
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	public static Handler getHandler() {
		return handler;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static AppData getAppData(main activity) {
		return activity.appData;
	}

	public static PreferenceStore getSettings(main activity) {
		return activity.settings;
	}

	public static Runnable getHideIconTask(main activity) {
		return activity.hideIconTask;
	}

	/** The floating header icon layer. */
	public static View getIconView(main activity) {
		return activity.overlay;
	}

	public static void setIconLoaded(main activity, boolean loaded) {
		activity.iconLoaded = loaded;
	}

	public static Runnable getLoadContentTask(main activity) {
		return activity.loadContentTask;
	}

	public static boolean isLoading(main activity) {
		return activity.loading;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static Location getLocation(main activity) {
		return activity.location;
	}

	public static void setLocation(main activity, Location location) {
		activity.location = location;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	/** The menu cell grid (its cells take their own clicks). */
	public static AdapterView getMenuList(main activity) {
		return activity.menuGrid;
	}

	/** True when the home data asks for the unread badge on the menu cells. */
	public static boolean isBadgeEnabled(main activity) {
		return activity.appData != null && activity.appData.badgeEnabled;
	}
}
