/*
 * Runnable that passes the status message of the share activity's action group to
 * ShareActivity.showError, reaching the activity through the task's parent.
 */
package unnamed;

import com.weitao.eva.client1547758.ShareActivity;

final class ShareFailureRunnable implements Runnable {
	private ShareTask parent;
	
	ShareFailureRunnable(ShareTask parent) {
		this.parent = parent;
	}
	
	public final void run() {
		ShareActivity.showError(parent.parent.activity, 
				parent.parent.activity,
				ShareActivity.getActionGroup(parent.parent.activity).status.message);
	}
}
