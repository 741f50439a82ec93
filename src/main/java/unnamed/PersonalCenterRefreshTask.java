/*
 * Runnable that refreshes the personal-center view through refreshView, for posting to a handler.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {
	private WeShopPersonalCenterView view;

	public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.refreshView(this.view);
	}
}
