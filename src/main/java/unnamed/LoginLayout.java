/*
 * Builds the login screen. It inflates layout_login, connects the login button to a
 * LoginClickListener holding both text fields, and sets the header title. The activity field is
 * what the login runnables use, through the listener, to finish the screen or post messages.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.LoginActivity;
import com.weitao.eva.client1547758.R;

public final class LoginLayout extends RelativeLayout {
    final LoginActivity activity;

    public LoginLayout( LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.layout_login, this);
        EditText usernameField = (EditText) findViewById(R.id.txt_username);
        EditText passwordField = (EditText) findViewById(R.id.txt_password);
        TextView loginButton = (TextView) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));

        this.activity.setHeaderTitle(getResources().getString(R.string.log_in_title), null);
    }
}
