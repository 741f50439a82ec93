/*
 * Closes the ad popup on touch: it cancels the pending hide task so it cannot run later, hides the
 * ad view and counts down the dismiss latch. Returning true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.PhoneGap;

final class AdvTouchListener
implements View.OnTouchListener {
	private AdvLayoutSetup parent;
	
	AdvTouchListener(AdvLayoutSetup parent) {
		this.parent = parent;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		parent.parent.gap.handler.removeCallbacks(PhoneGap.getHideTask(parent.parent.gap));
		PhoneGap.getAdView(parent.parent.gap).setVisibility(View.GONE);
		PhoneGap.getDismissLatch().countDown();
		return true;
	}
}
