package unnamed;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {
	private LoadErrorDialog dialog;
	
	CloseClickListener(LoadErrorDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public final void onClick(DialogInterface di, int which){
		dialog.activity.finish();	
	}
}
