/*
 * Retry button of LoadErrorDialog. It sets the activity's loading flag before starting the content
 * load task on a new thread, the same order GpsLocationListener uses.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.main;

final class RetryLoadListener implements DialogInterface.OnClickListener {
	private LoadErrorDialog dialog;
	
	RetryLoadListener(LoadErrorDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public final void onClick(DialogInterface di, int which){	
		DialogFactory.debug("ZhuiDebug", "loadContent Start 4");
		
		main.setLoading(dialog.activity, true);
		(new Thread(main.getLoadContentTask(dialog.activity))).start();
	}
}
