/*
 * Handles the confirming button of the exit prompt shown by HtmlModeTouchListener: it sets
 * RESULT_OK on the page activity, finishes all tracked activities and ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.weitao.eva.client1547758.MyApplication;

final class ExitDialogListener implements DialogInterface.OnClickListener
{
	private HtmlModeTouchListener owner;

    ExitDialogListener(HtmlModeTouchListener listener)
    {
    	owner = listener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    	owner.owner.host.activity.setResult(Activity.RESULT_OK);
        MyApplication.appManager.finishAll();
        System.exit(0);
    }
}
