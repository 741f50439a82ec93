/*
 * Handles a click on a cart row by the item's actionId. Only 260 gets special handling: it
 * launches after a login check, with an account flag. Every other id, 250 included, goes straight
 * to ActionDispatcher.dispatch.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.main;

final class ActionClickListener implements View.OnClickListener {
	private CartListAdapter adapter;
	private ActionItem item;
	
	ActionClickListener(CartListAdapter adapter, ActionItem item){
		this.adapter=adapter;
		this.item=item;
	}
	
	@Override
	public final void onClick(View v) {
		if(item.actionId == 250 || item.actionId == 260){
			if(item.actionId == 260){
				if(HashUtil.checkLogin(adapter.context)){
					// The flag passed is "1" when the app data hides the account, else "0". When
					// checkLogin returns false, nothing is launched.
					if(main.getAppData(adapter.activity).hideAccount)
						ActionDispatcher.launchWithAccountFlag(adapter.activity, item, "1", null,null);
					else
						ActionDispatcher.launchWithAccountFlag(adapter.activity, item, "0", null,null);
				}
			}
			else{
				ActionDispatcher.dispatch(adapter.context, item, null);
			}
		}
		else{
			ActionDispatcher.dispatch(adapter.context, item, null);
		}
	}
}
