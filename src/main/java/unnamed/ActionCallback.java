/*
 * On callback, has the view's activity perform the group's action with a null second argument. A
 * group whose action is null does nothing.
 */
package unnamed;

import com.weitao.eva.client1547758.view.ActionView;

public final class ActionCallback implements Callback {
	private ActionView view;
	private ActionGroup group;
	
	public ActionCallback(ActionView view, ActionGroup group){
		this.view = view;
		this.group = group;
	}
	
	@Override
	public final void onCallback() {
		if(group.action != null){
			ActionView.getActivity(view).performAction(group.action, null);
		}
	}
}
