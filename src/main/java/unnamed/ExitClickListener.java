/*
 * Handles the confirming button of an exit prompt owned by ExitPromptHandler, using that handler's
 * activity for the result.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.weitao.eva.client1547758.MyApplication;

/**
 * Reports RESULT_OK, finishes every activity through appManager, then ends the process.
 */
final class ExitClickListener implements DialogInterface.OnClickListener
{
    private ExitPromptHandler owner;

    ExitClickListener(ExitPromptHandler owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.appManager.finishAll();
        // System.exit ends the process at once, so finishAll has to run before it and nothing
        // placed after this line would execute.
        System.exit(0);
    }
}
