/*
 * Plain holder for one list row's icon, text and container views; its constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RowViewHolder {
	ImageView leftIcon, rightIcon, arrowIcon;
	TextView titleView, subtitleView, countView, priceView, moreView, timeView, tagView;
	RelativeLayout container;

	RowViewHolder(ListGroupAdapter ctor) {}
}
