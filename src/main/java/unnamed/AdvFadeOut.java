/*
 * Starts a one-second alpha fade from opaque to transparent on the fade view, sets the fade target
 * to GONE at once without waiting for the animation, then counts down the dismiss latch.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.weitao.eva.client1547758.PhoneGap;

public final class AdvFadeOut implements Runnable {
	private PhoneGap gap;
	
	public AdvFadeOut(PhoneGap gap) {
		this.gap = gap;
	}
	
	public final void run() {
		AlphaAnimation a = new AlphaAnimation(1.0F, 0.0F);
		a.setDuration(1000L);
		PhoneGap.getFadeView(gap).startAnimation(a);
		PhoneGap.getFadeTarget(gap).setVisibility(View.GONE);
		PhoneGap.getDismissLatch().countDown();
	}
}
