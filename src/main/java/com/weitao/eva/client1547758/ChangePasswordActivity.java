package com.weitao.eva.client1547758;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AccountUpdateTask;
import unnamed.ActionItem;
import unnamed.ApiConstants;

/**
 * Changes the signed-in user's password; the current password is asked for too.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	private EditText oldPasswordView;
	private EditText newPasswordView;

	@Override
	protected View createView(ActionItem item) {
		setHeaderTitle(getString(R.string.edit_password), null);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		form.setPadding(24, 24, 24, 24);
		oldPasswordView = passwordField(R.string.hint_password);
		form.addView(oldPasswordView);
		newPasswordView = passwordField(R.string.hint_new_password);
		form.addView(newPasswordView);
		TextView save = new TextView(this);
		save.setText(R.string.save);
		save.setGravity(Gravity.CENTER);
		save.setPadding(10, 20, 10, 20);
		save.setOnClickListener(this);
		form.addView(save);
		return form;
	}

	private EditText passwordField(int hint) {
		EditText field = new EditText(this);
		field.setHint(hint);
		field.setSingleLine(true);
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		return field;
	}

	public void onClick(View v) {
		String oldPassword = oldPasswordView.getText().toString().trim();
		String newPassword = newPasswordView.getText().toString().trim();
		if (oldPassword.equals("") || newPassword.equals(""))
			return;
		String url = ApiConstants.getBaseUrl(this, "") + "/passport/UserChangePwd." + ApiConstants.pageExtension
				+ "?OldPassWord=" + ApiConstants.encode(oldPassword) + "&PassWord=" + ApiConstants.encode(newPassword)
				+ ApiConstants.getCommonParams(this);
		new Thread(new AccountUpdateTask(this, url, null)).start();
	}
}
