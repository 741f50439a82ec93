/*
 * Dialog button handler that only dismisses the dialog it was pressed in, leaving the activity
 * running.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.BaseActivity;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{

	public DismissDialogListener(BaseActivity baseactivity)
    {
    }

	public final void onClick(DialogInterface dialog, int which)
	{
	  dialog.dismiss();
	}
}
