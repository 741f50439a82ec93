/*
 * Runnable that reaches the activity through the login runnable's listener and its login layout,
 * then shows a long toast with the load_failed string. Since it shows a toast, it is meant to run
 * on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.R;

/**
 * Toasts that the login request failed (no reply, or a reply that could not be read).
 */
final class LoginErrorRunnable implements Runnable {
	private LoginRunnable loginRunnable;

	LoginErrorRunnable(LoginRunnable loginRunnable, Exception exception) {
		this.loginRunnable = loginRunnable;
	}

	public final void run() {
		String message = loginRunnable.listener.loginLayout.activity.getString(R.string.load_failed);
		Toast.makeText(loginRunnable.listener.loginLayout.activity, message, Toast.LENGTH_LONG).show();
	}
}
