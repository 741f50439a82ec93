/*
 * Edits the user name. The field is prefilled from "username" in the private "login" preferences,
 * and a click sends the trimmed name to "UserChangeName" on a new thread.
 */
package com.weitao.eva.client1547758;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import unnamed.AccountUpdateTask;
import unnamed.ActionItem;
import unnamed.ApiConstants;

/**
 * Changes the signed-in user's name.
 */
public class ChangeUsernameActivity extends BaseActivity implements View.OnClickListener {
	private EditText userNameView;

	@Override
	protected View createView(ActionItem item) {
		setHeaderTitle(getString(R.string.edit_username), null);
		userNameView = new EditText(this);
		userNameView.setHint(R.string.hint_username);
		userNameView.setSingleLine(true);
		userNameView.setText(getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
		return AccountUpdateTask.form(this, this, userNameView);
	}

	public void onClick(View v) {
		String userName = userNameView.getText().toString().trim();
		if (userName.equals(""))
			return;
		// The name is passed twice: encoded in the query and raw as the task's last argument.
		new Thread(new AccountUpdateTask(this, "UserChangeName", "?UserName=" + ApiConstants.encode(userName), userName)).start();
	}
}
