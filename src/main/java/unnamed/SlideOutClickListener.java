/*
 * Slides the history list's container up by the layout height over 500 ms and hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.weitao.eva.client1547758.view.WeShopMessageHistroyListView;

final class SlideOutClickListener implements View.OnClickListener {
	private HistoryCloseButton controller;

	SlideOutClickListener(HistoryCloseButton controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		// The y end is the negated height; for example, a 300-pixel layout moves to −300.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.controller.listView.layout.height * -1);
		animation.setDuration(500L);
		WeShopMessageHistroyListView.getContainer(this.controller.listView.listView).startAnimation(animation);
		WeShopMessageHistroyListView.getContainer(this.controller.listView.listView).setVisibility(View.GONE);
	}
}
