/*
 * Dialog button listener that only dismisses its dialog; the activity stays open.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "OK" of the payment-component prompt: closes the prompt and leaves the user on the payment list
 * to choose again.
 */
public final class ReturnToPayListener implements DialogInterface.OnClickListener
{
	private PayTask task;

	public ReturnToPayListener(PayTask task)
	{
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
