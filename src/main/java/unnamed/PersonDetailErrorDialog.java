/*
 * Runnable that opens an alert with the exception's message. Its retry button calls back into the
 * person detail view to load again, while cancel only closes the alert.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.PersonDetailPageView;

import org.json.JSONObject;

/**
 * Shows a person detail load exception with "retry" (loads again) and "cancel".
 */
final class PersonDetailErrorDialog implements Runnable {
	private PersonDetailLoadRunnable owner;
	private Exception exception;

	PersonDetailErrorDialog(PersonDetailLoadRunnable owner, Exception exception) {
		this.owner = owner;
		this.exception = exception;
	}

	@Override
	public final void run() {
		PersonDetailPageView view = owner.view;
		// The retry listener gets a status built from null. As a positive button it receives
		// BUTTON_POSITIVE, so RetryChoiceListener reaches onRefresh without ever reading that
		// status's actions.
		new AlertDialog.Builder(PersonDetailPageView.getActivity(view))
				.setIcon(R.drawable.btn_star_big_on)
				.setTitle(R.string.alert_dialog_title)
				.setMessage(exception.getMessage())
				.setPositiveButton(R.string.alert_dialog_retry,
						new RetryChoiceListener(PersonDetailPageView.getActivity(view), new LoadResult((JSONObject) null), new PersonDetailRetryCallback(view)))
				.setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}
}
