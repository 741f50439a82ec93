/*
 * On click, runs an ActionTask for the finish view's activity with action id 232 and the parameter
 * FilterType=0, passing 1 as its third argument.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopFinishView;

public final class FilterClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public FilterClickListener(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionId = 232;
		actionItem.params = "FilterType=0";
		new ActionTask(WeShopFinishView.getActivity(this.view), actionItem, 1, null, null, null).execute();
	}
}
