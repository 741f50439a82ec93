package unnamed;

import android.view.View;

final class FirstFilterClickListener implements View.OnClickListener {
	private ShopOrderHolder owner;
	private ShopAction request;

	FirstFilterClickListener(ShopOrderHolder owner, ShopAction request) {
		this.owner = owner;
		this.request = request;
	}

	/**
	 * For action type 235, copies the current FilterType onto the first action's url before
	 * dispatching.
	 */
	@Override
	public final void onClick(View v) {
		ActionItem item = this.request.actionItems.get(0);
		if (this.request.actionItems.get(0).actionId == 235) {
			int index = this.owner.context.actionItem.url.indexOf("FilterType=");
			// If the current url has no FilterType key, 0 is appended.
			if (index >= 0) {
				// the filter value follows the "FilterType=" key
				int valueStart = index + "FilterType=".length();
				// The value runs to the next "&"; the filter of an earlier tap is dropped from the url.
				item
						.url = (this.request.actionItems.get(0).url.split("&FilterType=")[0] + "&FilterType=" + this.owner.context.actionItem.url.substring(valueStart).split("&")[0]);
			} else
				item.url = (this.request.actionItems.get(0).url.split("&FilterType=")[0] + "&FilterType=0");
		}
		ActionDispatcher.dispatch(this.owner.context, item, null);
	}
}
