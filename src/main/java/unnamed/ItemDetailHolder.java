/*
 * View holder that caches an order item's image and text views; the owner passed in is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemDetailHolder {
	ImageView image;
	TextView nameText;
	TextView skuText;
	TextView priceText;
	TextView countText;
	TextView statusText;
	TextView freightText;
	TextView totalText;

	ItemDetailHolder(ShopOrderHolder owner) {
	}
}
