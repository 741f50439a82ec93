/*
 * Posted to the share activity's handler when ShareTask throws; shows the exception's message
 * through ShareActivity.showError on the handler's thread.
 */
package unnamed;

import com.weitao.eva.client1547758.ShareActivity;

final class ShareErrorRunnable implements Runnable {
	private ShareTask parent;
	private Exception exception;
	
	ShareErrorRunnable(ShareTask parent, Exception exception) {
		this.parent = parent;
		this.exception = exception;
	}
	
	public final void run() {
		ShareActivity.showError(parent.parent.activity, 
				parent.parent.activity,
				exception.getMessage());
	}
}
