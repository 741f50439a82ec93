/*
 * When notified of finish, sets result code 1 on the finish view's activity.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopFinishView;

public final class FinishCallback implements FinishListener {
	private WeShopFinishView view;

	public FinishCallback(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onFinish() {
		WeShopFinishView.getActivity(view).setResult(1);
	}
}
