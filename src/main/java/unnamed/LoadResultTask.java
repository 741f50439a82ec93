/*
 * Binds loaded ActionData to the host's ActionView, and only then marks loading finished, so the
 * flag is never set before binding.
 */
package unnamed;

import com.weitao.eva.client1547758.view.ActionView;

final class LoadResultTask implements Runnable {
	private ActionHost host;
	private ActionData result;
	
	LoadResultTask(ActionHost host, ActionData result){
		this.host=host;
		this.result=result;
	}
	
	@Override
	public final void run(){
		host.actionView.bindData(result);
		ActionView.setLoadFinished(host.actionView, true);
	}
}
