package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.view.ActionView;

/**
 * Shows the load error with retry and finish buttons.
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
			.setIcon(2130837662)
			.setTitle(2131165224)
			.setMessage(exception.getMessage())
			.setPositiveButton(2131165223, new RetryClickListener(this))
			.setNegativeButton(2131165225, new ErrorFinishListener(this))
			.show();
			
			// Reached only after the dialog has shown; any exception above is swallowed and leaves
			// the finished flag unset.
			ActionView.setLoadFinished(host.actionView, true);
		}
		catch(Exception e){
		}
	}
}
