/*
 * Holds app-wide state in static fields and in an ActivityStack that screens add themselves to and
 * remove themselves from, so all of them can be finished at once. onCreate records the instance,
 * creates the CookieSyncManager and posts AppInitRunnable to the main looper. That runnable runs
 * only after onCreate returns, and the initializing flag stays true until setInitializing changes
 * it.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import unnamed.AppInitRunnable;

/**
 * The application object: app-wide state shared by the screens (the open activities, the current
 * foreground activity, cart and unread counts, order links, the WeChat handle).
 */
public class MyApplication extends Application
{
	public static MyApplication instance;
	/** The activities that are open, so that "exit" can close them all. */
	public static ActivityStack appManager = new ActivityStack();
	/** The activity in the foreground, or null. */
	public static Activity currentActivity;
	public static int cartCount;
	public static int unreadCount;
	/** Menu template of the main screen; 26 lets every cell show its own action. */
	public static int templateType;
	public static boolean detailLoaded;
	public static String primaryOrderUrl;
	public static String secondaryOrderUrl;
	/** Token of the WeShop phone login. */
	public static String userToken;
	/** WeChat API handle; null when WeChat sharing is not set up. */
	public static com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	public boolean mapPermissionGranted = true;
	private com.baidu.mapapi.BMapManager mapManager;
	private boolean initializing;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set first, so the static instance is there for everything that runs later, including the
		// posted init runnable.
		instance = this;
		// CookieSyncManager.getInstance may only be used after createInstance, so it is created
		// before the posted init work.
		android.webkit.CookieSyncManager.createInstance(this);
		initializing = true;
		new Handler(Looper.getMainLooper()).post(new AppInitRunnable(this));
	}

	public boolean isInitializing()
	{
		return initializing;
	}

	/**
	 * Starts the Baidu map engine once. Its key check is a licence check: no key is made, so it
	 * refuses, and MapGeneralListener sets mapPermissionGranted to false.
	 */
	public void initMapEngine()
	{
		// The null check makes later calls do nothing, so only one map manager is ever made.
		if (mapManager == null)
		{
			mapManager = new com.baidu.mapapi.BMapManager(this);
			mapManager.init(null, new unnamed.MapGeneralListener());
		}
	}

	public static void setInitializing(MyApplication application, boolean initializing)
	{
		application.initializing = initializing;
	}

	/**
	 * The open activities, in the order they were created.
	 */
	public static class ActivityStack
	{
		private final ArrayList<Activity> activities = new ArrayList<Activity>();

		public void add(Activity activity)
		{
			// Duplicates are allowed, and remove takes out only the first matching entry.
			activities.add(activity);
		}

		public void remove(Activity activity)
		{
			activities.remove(activity);
		}

		/** Finishes every open activity. */
		public void finishAll()
		{
			// Iterates over a copy, so a remove during finish cannot disturb the loop. clear then
			// empties the list whether or not the activities removed themselves.
			for (Activity activity : new ArrayList<Activity>(activities))
				activity.finish();
			activities.clear();
		}
	}
}
