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
		ActionItem item = (ActionItem) this.request.actionItems.get(0);
		if (((ActionItem) this.request.actionItems.get(0)).actionId == 235) {
			int index = this.owner.context.actionItem.url.indexOf("FilterType=");
			// If the current url has no FilterType key, 0 is appended.
			if (index >= 0) {
				// the filter value follows the "FilterType=" key
				int valueStart = index + "FilterType=".length();
				// Only one character is copied, so "FilterType=12" yields "&FilterType=1";
				// Math.min keeps substring in range when the key ends the url.
				item
						.url = (((ActionItem) this.request.actionItems.get(0)).url + "&FilterType=" + this.owner.context.actionItem.url.substring(valueStart,
								Math.min(valueStart + 1, this.owner.context.actionItem.url.length())));
			} else
				item.url = (((ActionItem) this.request.actionItems.get(0)).url + "&FilterType=0");
		}
		ActionDispatcher.dispatch(this.owner.context, item, null);
	}
}
