package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ActionView;

/**
 * Shows the exception's message in an alert with Retry (RetryClickListener) and Exit
 * (ErrorFinishListener) buttons. Only after the dialog is shown is the ActionView's load marked
 * finished. Any exception while building or showing it is swallowed and leaves that flag
 * unchanged.
 */
final class ErrorDialogTask implements Runnable {
	private Exception exception;
	final ActionHost host;
	
	ErrorDialogTask(ActionHost host, Exception exception){
		this.host = host;
		this.exception=exception;
	}
	
	@Override
	public final void run(){
		try{
			new AlertDialog.Builder(ActionView.getActivity(host.actionView))
			.setIcon(R.drawable.btn_star_big_on)
			.setTitle(R.string.alert_dialog_title)
			.setMessage(exception.getMessage())
			.setPositiveButton(R.string.alert_dialog_retry, new RetryClickListener(this))
			.setNegativeButton(R.string.alert_dialog_exit, new ErrorFinishListener(this))
			.show();
			
			ActionView.setLoadFinished(host.actionView, true);
		}
		catch(Exception e){
		}
	}
}
