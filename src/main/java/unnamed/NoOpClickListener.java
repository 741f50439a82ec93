/*
 * A dialog button listener that does nothing, so the click only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	NoOpClickListener(UpdateNoticeTask task){
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton){
	}
}
