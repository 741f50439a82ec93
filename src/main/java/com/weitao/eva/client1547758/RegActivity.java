/*
 * Shows the registration screen by returning a RegisterView, built with this activity, from
 * BaseActivity's createView hook.
 */
package com.weitao.eva.client1547758;

import android.view.View;

import unnamed.ActionItem;
import unnamed.RegisterView;

/**
 * The registration screen; a successful registration returns RESULT_OK.
 */
public class RegActivity extends BaseActivity {
	@Override
	protected View createView(ActionItem item) {
		return new RegisterView(this, this);
	}
}
