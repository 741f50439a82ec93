/*
 * Runs a self-rescheduling timer on the main-thread handler. Each tick starts a worker thread for
 * check and posts itself again, reading the interval afresh each time. The running flag stops
 * repeated start commands from stacking timers, and onDestroy removes the pending tick. check
 * reads the settings, asks the server for anything newer than the stored id, saves the newer id
 * and opens AlarmAlert.
 */
package com.weitao.eva.client1547758;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.util.Calendar;

import unnamed.ApiConstants;
import unnamed.HttpClient;
import unnamed.NotifyInfo;

/**
 * Polls the server for new content ("http" push mode) every "interval" minutes while background
 * notifications are on, between the "starttime" and "endtime" hours, and shows each new notice
 * in AlarmAlert. The newest notice id seen is kept as "NewLastID".
 */
public class CheckNewService extends Service {
	private Handler handler;
	private boolean running;
	private Runnable tick;

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		tick = new Runnable() {
			public void run() {
				new Thread(new Runnable() {
					public void run() {
						check();
					}
				}).start();
				// Rescheduling does not wait for check to finish. For example, an interval of "15"
				// posts the next tick after 15 * 60000 = 900000 ms.
				handler.postDelayed(tick, intervalMinutes() * 60000L);
			}
		};
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start command begins the loop; later ones just return START_STICKY, so
		// the system may recreate the service after killing it.
		if (!running) {
			running = true;
			handler.post(tick);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private int intervalMinutes() {
		try {
			// Values below 1 are raised to 1, so "0" polls every minute; non-numeric text falls
			// back to 60.
			return Math.max(1, Integer.parseInt(prefs().getString("interval", "60")));
		} catch (NumberFormatException e) {
			return 60;
		}
	}

	/** True inside [starttime, endtime); a start after the end spans midnight. */
	private boolean inNoticeHours() {
		int start = Integer.parseInt(prefs().getString("starttime", "8"));
		int end = Integer.parseInt(prefs().getString("endtime", "22"));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (start <= end)
			return hour >= start && hour < end;
		// The window wraps past midnight here. For example, start 22 and end 6 are true at 23 and
		// at 5, false at 12. Equal start and end fall in the first branch and are never true.
		return hour >= start || hour < end;
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	/** Runs on a worker thread. */
	private void check() {
		try {
			if (!prefs().getBoolean("bgnotification", true) || !inNoticeHours())
				return;
			long lastId = prefs().getLong("NewLastID", 0);
			String url = ApiConstants.getBaseUrl(this, "") + "/push/CheckNew." + ApiConstants.pageExtension
					+ "?LastID=" + lastId + ApiConstants.getCommonParams(this);
			NotifyInfo info = new NotifyInfo(HttpClient.request(this, url, 0, false, false));
			// Only a successful reply with a larger id shows anything. The id is stored before the
			// alert opens, so the next poll does not show the same notice again.
			if (!info.status.success || info.newLastId <= lastId)
				return;
			prefs().edit().putLong("NewLastID", info.newLastId).commit();
			Intent alert = new Intent(this, AlarmAlert.class);
			// A Service has no task of its own, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			alert.putExtra("NotifyInfo", info);
			startActivity(alert);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
