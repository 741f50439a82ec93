package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

/**
 * Sends an account change on a worker thread. On success it stores the returned login string (and
 * the new user name, when given) and closes the screen with RESULT_OK; otherwise it toasts the
 * server's message.
 */
public final class AccountUpdateTask implements Runnable {
	private BaseActivity activity;
	private String url;
	private String userName;

	public AccountUpdateTask(BaseActivity activity, String url, String userName) {
		this.activity = activity;
		this.url = url;
		this.userName = userName;
	}

	public final void run() {
		String message;
		try {
			LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
			if (response.status.success) {
				if (response.loginString.length() > 0)
					ApiConstants.loginString = response.loginString;
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", 0).edit();
				editor.putString("loginstr", ApiConstants.loginString);
				if (userName != null)
					editor.putString("username", userName);
				editor.commit();
				activity.setResult(-1);
				activity.finish();
				return;
			}
			message = response.status.message;
		} catch (Exception e) {
			e.printStackTrace();
			message = activity.getString(R.string.load_failed);
		}
		final String text = message;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
