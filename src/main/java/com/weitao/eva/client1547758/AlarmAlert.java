/*
 * Turns a NotifyInfo handed over in the intent into a dialog that cannot be dismissed by back or
 * outside taps. onCreate reads the extra and finishes at once without one. Otherwise it may
 * vibrate for 400 ms, then shows the notice text with buttons wired to AlarmOpenListener and
 * AlarmCancelListener.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import unnamed.AlarmCancelListener;
import unnamed.AlarmOpenListener;
import unnamed.NotifyInfo;

/**
 * Shows a new-content notice (the "NotifyInfo" extra) as a dialog: open it in the home screen or
 * close. Vibrates first when the vibrate setting is on.
 */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotifyInfo info = (NotifyInfo)getIntent().getSerializableExtra("NotifyInfo");
		if (info == null) {
			finish();
			return;
		}
		// The vibrate setting defaults to true, so vibration happens until the user turns it off.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("vibrate", true)) {
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null)
				vibrator.vibrate(400);
		}
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.btn_star_big_on)
		.setTitle(R.string.notice_title)
		.setMessage(info.newContent)
		.setPositiveButton(R.string.alarm_open, new AlarmOpenListener(this, info))
		.setNegativeButton(R.string.notice_close, new AlarmCancelListener(this))
		.setCancelable(false)
		.show();
	}
}
