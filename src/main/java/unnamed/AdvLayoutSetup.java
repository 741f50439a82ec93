/*
 * Builds the ad popup's view tree on the UI thread: it sets the root view as content, creates a
 * full-size linear layout, centres and stacks its children vertically and applies the configured
 * background colour. For display modes 0 and 1 it attaches the icon and bottom views and starts an
 * IconLoadTask, whose completion counts down the icon latch that AdvPopupTask waits on. Other
 * modes load no icon here.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weitao.eva.client1547758.PhoneGap;

final class AdvLayoutSetup
implements Runnable {
	final AdvPopupTask parent;
	
	AdvLayoutSetup(AdvPopupTask parent) {
		this.parent = parent;
	}
	
	public final void run() {
		parent.gap.setContentView(PhoneGap.getRootView(parent.gap));
		PhoneGap.setContentLayout(parent.gap, new LinearLayout(parent.gap));
		PhoneGap.getMainView(parent.gap).setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		PhoneGap.getContainer(parent.gap).setGravity(Gravity.CENTER);
		PhoneGap.getInnerLayout(parent.gap).setOrientation(LinearLayout.VERTICAL);
		PhoneGap.getBackgroundView(parent.gap).setBackgroundColor(
				parent.gap.adConfig.backgroundColor);
		// With touch-to-close on, touching the overlay cancels the pending hide and dismisses the
		// popup at once.
		if (parent.gap.adConfig.touchToClose) {
			PhoneGap.getOverlayView(parent.gap).setOnTouchListener(
					new AdvTouchListener(this));
		}
		switch (parent.gap.adConfig.displayMode) {
		case 0:
		case 1: {
			PhoneGap.setImageView(parent.gap, new ImageView(parent.gap));
			PhoneGap.getImageView(parent.gap).setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			PhoneGap.getIconParent(parent.gap).addView(
					PhoneGap.getIconFrame(parent.gap));
			PhoneGap.getBottomParent(parent.gap).addView(
					PhoneGap.getBottomView(parent.gap));
			// The gap is both the task's host, which selects the popup variant, and its Context;
			// the actions list supplies what a tap on the icon dispatches.
			new IconLoadTask(parent.gap, parent.gap,
					PhoneGap.getIconImage(parent.gap),
					parent.gap.adConfig.actions)
			.execute(new String[] { parent.gap.adConfig.imageUrl });
			break;
		}
		}
	}
}
