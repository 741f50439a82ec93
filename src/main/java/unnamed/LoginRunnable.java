/*
 * Performs the login request on the background thread started by LoginClickListener. It builds the
 * UserLogin URL from the URL-encoded credentials and the common parameters, then parses the reply
 * into a LoginResponse. On success it stores the login string globally and in the "login"
 * preferences, then finishes the activity with RESULT_OK. Rejections and exceptions are posted to
 * the activity's handler as runnables, so their toasts run on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.weitao.eva.client1547758.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {
    final LoginClickListener listener;
    private String password;
    private String username;

    LoginRunnable(LoginClickListener listener, String username, String password) {
        this.listener = listener;
        this.username = username;
        this.password = password;
    }

    public final void run() {
        try {
            LoginActivity loginActivity = listener.loginLayout.activity;

            // Example shape: base URL + "/passport/UserLogin." + page extension +
            // "?u=<user>&p=<pass>" followed by the common parameters. The credentials are encoded
            // so characters such as "&" cannot break the query.
            String url = ApiConstants.getBaseUrl(loginActivity, "") + "/passport/UserLogin."
                    + ApiConstants.pageExtension + "?u=" + URLEncoder.encode(username) + "&p="
                    + URLEncoder.encode(password) + ApiConstants.getCommonParams(loginActivity);

            LoginResponse localLoginResponse = new LoginResponse(HttpClient.request(loginActivity, url, 0, false, true));

            if (localLoginResponse.status.success == true) {
                ApiConstants.loginString = localLoginResponse.loginString;
                SharedPreferences.Editor localEditor = listener.loginLayout.activity
                        .getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                localEditor.putString("loginstr", localLoginResponse.loginString);
                localEditor.putString("username", this.username);
                // Only the login string and username are kept; the password slot is always written
                // as an empty string.
                localEditor.putString("password", "");
                localEditor.commit();
                // The result is set before finish so the calling screen receives RESULT_OK.
                listener.loginLayout.activity.setResult(Activity.RESULT_OK);
                listener.loginLayout.activity.finish();
            } else {
                LoginFailedRunnable loginFailedRunnable = new LoginFailedRunnable(this,
                        localLoginResponse);
                LoginActivity.getHandler(listener.loginLayout.activity).post(loginFailedRunnable);
            }
        } catch (Exception localException) {
            LoginErrorRunnable errRunble = new LoginErrorRunnable(this, localException);
            LoginActivity.getHandler(listener.loginLayout.activity).post(errRunble);
        }
    }
}
