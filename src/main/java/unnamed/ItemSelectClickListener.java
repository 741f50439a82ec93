/*
 * On click, launches the group's first item through ActionView.launchItem, passing the current
 * data's extra. An empty group makes get(0) throw.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.ActionView;

public final class ItemSelectClickListener implements View.OnClickListener {
	private ActionView view;
	private ActionGroup group;
	
	public ItemSelectClickListener(ActionView view, ActionGroup group){
		this.view = view;
		this.group = group;
	}
	
	@Override
	public final void onClick(View v) {
		ActionView.launchItem(view, ActionView.getActivity(view), group.items.get(0), ActionView.getCurrentData(view).extra);
	}
}
