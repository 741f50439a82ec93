/*
 * On click, runs an ActionTask for the finish view's activity with action id 240 and the parameter
 * &toUID followed by the stored uid, passing 0 as its third argument.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopFinishView;

public final class UserClickListener implements View.OnClickListener {
	private WeShopFinishView view;
	private long uid;

	public UserClickListener(WeShopFinishView view, long uid) {
		this.view = view;
		this.uid = uid;
	}

	@Override
	public final void onClick(View view) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionId = 240;
		actionItem.params = "&toUID=" + this.uid;
		new ActionTask(WeShopFinishView.getActivity(this.view), actionItem, 0, null, null, null).execute();
	}
}
