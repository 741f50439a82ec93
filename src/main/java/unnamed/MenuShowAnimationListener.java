/*
 * Animation listener for showing a BaseMenuBar that marks it animating at start and, at the end,
 * records it as shown before clearing the flag.
 */
package unnamed;

import android.view.animation.Animation;

import com.weitao.eva.client1547758.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuShowAnimationListener(BaseMenuBar bar) {
		menuBar = bar;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Shown turns true only once the animation has ended.
		BaseMenuBar.setShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}
}
