/*
 * Builds a text view that first shows a loading message. It then fetches the user's details from
 * the passport endpoint on a background thread and hands the finished text back to the UI thread.
 * A failed status shows the server's message instead, and any exception shows the load-failed
 * text.
 */
package com.weitao.eva.client1547758;

import android.view.View;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiConstants;
import unnamed.HttpClient;
import unnamed.UserInfoResult;

/**
 * Shows the signed-in user's name, phone and email as the server reports them.
 */
public class UserInfoActivity extends BaseActivity {
	private TextView infoView;

	@Override
	protected View createView(ActionItem item) {
		setHeaderTitle(getString(R.string.user_info), null);
		infoView = new TextView(this);
		infoView.setPadding(24, 24, 24, 24);
		infoView.setText(R.string.loading);
		// The request runs off the main thread, so the view is returned at once with the loading
		// text.
		new Thread(new Runnable() {
			public void run() {
				load();
			}
		}).start();
		return infoView;
	}

	/** Runs on a worker thread. */
	private void load() {
		String text;
		try {
			String url = ApiConstants.getBaseUrl(this, "") + "/passport/UserInfo." + ApiConstants.pageExtension
					+ "?" + ApiConstants.getCommonParams(this);
			UserInfoResult info = new UserInfoResult(HttpClient.request(this, url, 0, false, false));
			if (info.status.success)
				text = getString(R.string.hint_username) + ": " + info.userName + "\n"
						+ getString(R.string.hint_phone) + ": " + info.phone + "\n"
						+ getString(R.string.hint_email) + ": " + info.email;
			else
				text = info.status.message;
		} catch (Exception e) {
			e.printStackTrace();
			text = getString(R.string.load_failed);
		}
		// A final copy lets the anonymous runnable capture whichever text was chosen above.
		final String shown = text;
		runOnUiThread(new Runnable() {
			public void run() {
				infoView.setText(shown);
			}
		});
	}
}
