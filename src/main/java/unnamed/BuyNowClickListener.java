/*
 * Click listener that hands the request's extra action to ActionDispatcher, with the owning
 * holder's context and no extra argument.
 */
package unnamed;

import android.view.View;

final class BuyNowClickListener implements View.OnClickListener {
	private ShopOrderHolder owner;
	private ShopAction request;

	BuyNowClickListener(ShopOrderHolder owner, ShopAction request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(this.owner.context, this.request.extraAction, null);
	}
}
