/*
 * Each constructor fills only one of the two fields. An instance built from a MediaPlayerActivity
 * therefore belongs on a view, and one built from a LoadErrorDialog belongs on a dialog button.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.weitao.eva.client1547758.MediaPlayerActivity;

/**
 * Closes a screen: as a view click it finishes the media player, as a dialog button it finishes
 * the activity of the content-load error dialog.
 */
public final class CloseClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private MediaPlayerActivity activity;
	private LoadErrorDialog dialog;

    public CloseClickListener( MediaPlayerActivity activity) {
        this.activity = activity;
    }
	
	/**
	 * Package-private, so only code in this package can create the dialog variant.
	 */
	CloseClickListener(LoadErrorDialog dialog){
		this.dialog=dialog;
	}

    public final void onClick(View view) {
        activity.finish();
    }
	
	@Override
	public final void onClick(DialogInterface di, int which){
		dialog.activity.finish();	
	}
}
