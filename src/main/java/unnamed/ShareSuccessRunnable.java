package unnamed;

import com.weitao.eva.client1547758.ShareActivity;

final class ShareSuccessRunnable implements Runnable {
	private ShareTask parent;
	
	ShareSuccessRunnable(ShareTask parent) {
		this.parent = parent;
	}
	
	public final void run() {
		ShareActivity.showError(parent.parent.activity, 
				parent.parent.activity,
				ShareActivity.getActionGroup(parent.parent.activity).status.message);
	}
}
