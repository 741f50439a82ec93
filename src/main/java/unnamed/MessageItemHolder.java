/*
 * View holder caching a message row's avatar, name, time and thumbnail views; the owning list view
 * isn't stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.view.WeShopMessageHistroyListView;

public final class MessageItemHolder {
	ImageView avatar;
	TextView nameText;
	TextView timeText;
	ImageView thumbnail;

	MessageItemHolder(WeShopMessageHistroyListView owner) {
	}
}
