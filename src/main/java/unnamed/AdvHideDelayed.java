/*
 * Runs on the handler and schedules the popup's hide task after adConfig.hideDelay milliseconds;
 * AdvTouchListener and IconClickListener cancel that same task.
 */
package unnamed;

import com.weitao.eva.client1547758.PhoneGap;

final class AdvHideDelayed implements Runnable {
	private AdvPopupTask parent;
	
	AdvHideDelayed(AdvPopupTask parent) {
		this.parent = parent;
	}
	
	public final void run() {
		parent.gap.handler.postDelayed(PhoneGap.getHideTask(parent.gap), parent.gap.adConfig.hideDelay);
	}
}
