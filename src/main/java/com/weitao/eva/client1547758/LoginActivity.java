/*
 * Shows the login screen by returning a LoginLayout from BaseActivity's createView hook, and keeps
 * a main-thread Handler that the static getHandler exposes.
 */
package com.weitao.eva.client1547758;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.ActionItem;
import unnamed.LoginLayout;

/**
 * The user name and password login screen; a successful login returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Bound to the main looper when the activity is constructed, so anything posted through it
	 * runs on the UI thread whichever thread posts.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected View createView(ActionItem item) {
		return new LoginLayout(this, this);
	}

	/** Handler on the UI thread, for the login worker's results. */
	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
