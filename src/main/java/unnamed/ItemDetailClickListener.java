/*
 * Click handler for ordinary cart rows. It dispatches the row's item through ActionDispatcher with
 * the adapter's context and a null third argument.
 */
package unnamed;

import android.view.View;

final class ItemDetailClickListener implements View.OnClickListener {
	private CartListAdapter adapter;
	private ActionItem item;
	
	ItemDetailClickListener(CartListAdapter adapter, ActionItem item){
		this.adapter=adapter;
		this.item=item;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(adapter.context, item, null);
	}
}
