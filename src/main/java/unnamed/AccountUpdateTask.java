/*
 * Builds the form for an account change screen and sends the change to a /passport page. The
 * constructor assembles the full URL once. run performs the request itself, so it belongs on a
 * worker thread, and it switches to the UI thread only for the failure toast. On success it
 * updates the shared login string, stores it and the user name, and closes the activity with
 * RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

/**
 * The account change screens' form, and the change itself, sent to a /passport page on a worker
 * thread. On success it stores the returned login string (and the new user name, when given) and
 * closes the screen with RESULT_OK; otherwise it toasts the server's message.
 */
public final class AccountUpdateTask implements Runnable {
	private BaseActivity activity;
	private String url;
	private String userName;

	/** query: the page's own "?name=value&.." part; the common parameters follow it. */
	public AccountUpdateTask(BaseActivity activity, String page, String query, String userName) {
		this.activity = activity;
		// For example, page "setname" and query "?name=bob" give base +
		// "/passport/setname.aspx?name=bob&loginstr=...&appid=...". The common params begin with
		// "&", so the query must already hold the "?".
		this.url = ApiConstants.getBaseUrl(activity, "") + "/passport/" + page + "." + ApiConstants.pageExtension + query
				+ ApiConstants.getCommonParams(activity);
		this.userName = userName;
	}

	/** The fields one under another, then a save button that calls onSave. */
	public static LinearLayout form(BaseActivity activity, View.OnClickListener onSave, View... fields) {
		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		form.setPadding(24, 24, 24, 24);
		for (View field : fields)
			form.addView(field);
		TextView save = new TextView(activity);
		save.setText(R.string.save);
		save.setGravity(Gravity.CENTER);
		save.setPadding(10, 20, 10, 20);
		save.setOnClickListener(onSave);
		form.addView(save);
		return form;
	}

	public final void run() {
		String message;
		try {
			LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));
			if (response.status.success) {
				// An empty login string in the reply keeps the current one, and that current value
				// is still written back to the preferences below.
				if (response.loginString.length() > 0)
					ApiConstants.loginString = response.loginString;
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", ApiConstants.loginString);
				// A null userName leaves the stored "username" entry unchanged.
				if (userName != null)
					editor.putString("username", userName);
				// commit writes synchronously, so the new login is saved before the screen closes.
				editor.commit();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				return;
			}
			message = response.status.message;
		} catch (Exception e) {
			e.printStackTrace();
			message = activity.getString(R.string.load_failed);
		}
		// Copied into a final local so the UI runnable can capture it. Both the server's message
		// and the generic load failure text end up here.
		final String text = message;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
