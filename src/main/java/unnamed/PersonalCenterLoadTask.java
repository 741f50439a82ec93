/*
 * Background task that fetches personal-center data for the view's account user and, only when the
 * status reports success, posts a PersonalCenterLoadedRunnable to the view's handler.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopPersonalCenterView;

public final class PersonalCenterLoadTask implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterLoadTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			PersonalCenterData result = DialogFactory.fetchPersonalCenter(WeShopPersonalCenterView.getContext(this.view),
					WeShopPersonalCenterView.getState(this.view).account.userId);
			// A failed status posts nothing, so the view stays as it was with no message shown.
			if (result.status.success) {
				WeShopPersonalCenterView
						.getHandler(this.view).post(new PersonalCenterLoadedRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
