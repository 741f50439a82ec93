/*
 * Shows the main activity's content load failure with the exception message. Retry restarts the
 * load through RetryLoadListener, and the other button goes to CloseClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.main;

public final class LoadErrorDialog implements Runnable {
	/**
	 * Package-visible so that RetryLoadListener can restart the load on this activity.
	 */
	final main activity;
	private Exception exception;
	
	public LoadErrorDialog(main activity,Exception exception){
		this.activity=activity;
		this.exception=exception;
	}
	
	@Override
	public final void run(){
		// A home screen closed meanwhile shows nothing: its Retry would reload the closed screen.
		if (activity.isFinishing())
			return;
		//显示内容加载失败的提示
		new AlertDialog.Builder(activity)
		.setIcon(R.drawable.btn_star_big_on)
		.setTitle(R.string.alert_dialog_title)
		.setMessage(exception.getMessage())
		.setPositiveButton(R.string.alert_dialog_retry, new RetryLoadListener(this))
		.setNegativeButton(R.string.close_activity, new CloseClickListener(this))
		.show();
	}
}
