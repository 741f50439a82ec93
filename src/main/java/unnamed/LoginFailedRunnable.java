/*
 * Posted to the login activity's handler when the server rejects a login. It shows the response's
 * status message as a long toast on the main thread.
 */
package unnamed;

import android.widget.Toast;

final class LoginFailedRunnable implements Runnable {
    private LoginRunnable loginRunnable;
    private LoginResponse response;

    LoginFailedRunnable(LoginRunnable loginRunnable, LoginResponse response) {
        this.loginRunnable = loginRunnable;
        this.response = response;
    }

    public final void run() {
        String message = response.status.message;
        Toast.makeText(loginRunnable.listener.loginLayout.activity, message, Toast.LENGTH_LONG).show();
    }
}
