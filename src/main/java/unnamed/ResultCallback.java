/*
 * Sets result code 1 on the finish view's activity only when the reported result is 4; other
 * results are ignored.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopFinishView;

public final class ResultCallback implements ResultListener {
	private WeShopFinishView view;

	public ResultCallback(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onResult(int result) {
		if(result == 4) {
			WeShopFinishView.getActivity(view).setResult(1);
		}
	}
}
