/*
 * Holder object the list adapters store in a row's tag; ShareItemAdapter fills iconView and
 * textView once per inflated row and reads them back on reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.ShareActivity;

/**
 * Caches a row's views: iconView/textView for a share-target row, icon/title/badge for a cart
 * cell. Neither constructor argument is kept.
 */
public final class ViewHolder {
	ImageView iconView;
	TextView textView;
	 ImageView icon;
	 TextView title;
	 TextView badge;
	
    ViewHolder(final ShareActivity shareActivity) {
    }
	
	 ViewHolder(CartListAdapter adapter){
	 }
}
