/*
 * Builds a form with two masked password fields. On the form's click, onClick sends both passwords
 * to the server's "UserChangePwd" command from a new thread through AccountUpdateTask.
 * AccountUpdateTask.form lays out the fields and receives this activity as the click listener.
 */
package com.weitao.eva.client1547758;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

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
		oldPasswordView = passwordField(R.string.hint_password);
		newPasswordView = passwordField(R.string.hint_new_password);
		return AccountUpdateTask.form(this, this, oldPasswordView, newPasswordView);
	}

	private EditText passwordField(int hint) {
		EditText field = new EditText(this);
		field.setHint(hint);
		field.setSingleLine(true);
		// The password variation masks the typed characters.
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		return field;
	}

	public void onClick(View v) {
		// Trimming also removes leading and trailing spaces from both passwords before they are
		// sent.
		String oldPassword = oldPasswordView.getText().toString().trim();
		String newPassword = newPasswordView.getText().toString().trim();
		// If either field is blank after trimming, nothing is sent and no message is shown.
		if (oldPassword.equals("") || newPassword.equals(""))
			return;
		// Both values are encoded before going into the query. The last argument is null here,
		// where the username screen passes the new name.
		new Thread(new AccountUpdateTask(this, "UserChangePwd",
				"?OldPassWord=" + ApiConstants.encode(oldPassword) + "&PassWord=" + ApiConstants.encode(newPassword), null)).start();
	}
}
