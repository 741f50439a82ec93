package com.weitao.eva.client1547758;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		form.setPadding(24, 24, 24, 24);
		userNameView = new EditText(this);
		userNameView.setHint(R.string.hint_username);
		userNameView.setSingleLine(true);
		userNameView.setText(getSharedPreferences("login", 0).getString("username", ""));
		form.addView(userNameView);
		TextView save = new TextView(this);
		save.setText(R.string.save);
		save.setGravity(Gravity.CENTER);
		save.setPadding(10, 20, 10, 20);
		save.setOnClickListener(this);
		form.addView(save);
		return form;
	}

	public void onClick(View v) {
		String userName = userNameView.getText().toString().trim();
		if (userName.equals(""))
			return;
		String url = ApiConstants.getBaseUrl(this, "") + "/passport/UserChangeName." + ApiConstants.pageExtension
				+ "?UserName=" + ApiConstants.encode(userName) + ApiConstants.getCommonParams(this);
		new Thread(new AccountUpdateTask(this, url, userName)).start();
	}
}
