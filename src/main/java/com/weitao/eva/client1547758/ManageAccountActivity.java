/*
 * Shows the account menu by returning an AccountLayout, built with this activity, from
 * BaseActivity's createView hook.
 */
package com.weitao.eva.client1547758;

import android.view.View;
import android.widget.ListView;

import unnamed.AccountLayout;
import unnamed.ActionItem;

/**
 * The account menu: change user name, change password, log in as another user, user information.
 */
public class ManageAccountActivity extends BaseActivity {
	/** The menu list; set by AccountLayout. */
	public ListView listView;

	@Override
	protected View createView(ActionItem item) {
		return new AccountLayout(this, this);
	}
}
