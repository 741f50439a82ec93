/*
 * Dialog button listener that dismisses its dialog and then finishes the activity held by the pay
 * task.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the payment-component prompt: closes the prompt and the payment list, unpaid.
 */
public final class PayCancelListener implements DialogInterface.OnClickListener
{
	private PayTask task;

	public PayCancelListener(PayTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		task.activity.finish();
	}
}
