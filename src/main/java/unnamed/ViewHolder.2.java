package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a cart cell's views; the adapter argument is not kept.
 */
final class ViewHolder{
	 ImageView icon;
	 TextView title;
	 TextView badge;
	
	 ViewHolder(CartListAdapter adapter){
	 }
}
