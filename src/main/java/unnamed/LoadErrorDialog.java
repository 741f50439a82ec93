package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.main;

/**
 * Shows the content load error message; retry reloads, the negative button closes the activity.
 */
public final class LoadErrorDialog implements Runnable {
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
		.setIcon(2130837662)
		.setTitle(2131165224)
		.setMessage(exception.getMessage())
		.setPositiveButton(2131165223, new RetryLoadListener(this))
		.setNegativeButton(2131165275, new CloseClickListener(this))
		.show();
	}
}
