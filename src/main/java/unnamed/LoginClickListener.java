/*
 * Checks the login form on click. When both trimmed fields are non-empty, it runs LoginRunnable on
 * a new background thread so the network request stays off the UI thread. The loginLayout field is
 * how the runnables reach the activity.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.weitao.eva.client1547758.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginLayout loginLayout;
    private EditText usernameField;
    private EditText passwordField;

    /**
     * The activity argument is not stored; the activity is reached through loginLayout.
     */
    LoginClickListener(LoginLayout loginLayout, LoginActivity activity, EditText usernameField, EditText passwordField) {
        this.loginLayout = loginLayout;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    public final void onClick(View view) {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // A username or password that is empty after trimming makes the click do nothing, with no
        // message shown.
        if ((username == null) || (password == null) || (username.equals("")) || (password.equals("")))
            return;
        Thread localThread = new Thread( new LoginRunnable(this, username, password));
        localThread.start();
    }
}
