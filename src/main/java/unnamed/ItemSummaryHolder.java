/*
 * View holder caching the text views of an order summary row.
 */
package unnamed;

import android.widget.TextView;

final class ItemSummaryHolder {
	TextView orderIdText;
	TextView timeText;
	TextView statusText;
	TextView countText;
	TextView totalText;

	ItemSummaryHolder(ShopOrderHolder owner) {
	}
}
