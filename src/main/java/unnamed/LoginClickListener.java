package unnamed;

import android.view.View;
import android.widget.EditText;

import com.weitao.eva.client1547758.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginLayout loginLayout;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginLayout loginLayout, LoginActivity activity, EditText usernameField, EditText passwordField) {
        this.loginLayout = loginLayout;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    public final void onClick(View view) {
        String str1 = usernameField.getText().toString().trim();
        String str2 = passwordField.getText().toString().trim();
        if ((str1 == null) || (str2 == null) || (str1.equals("")) || (str2.equals("")))
            return;
        Thread localThread = new Thread( new LoginRunnable(this, str1, str2));
        localThread.start();
    }
}
