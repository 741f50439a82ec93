/*
 * Caches one tab row's title and icon views; the adapter argument is unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class TabViewHolder
{
  TextView titleView;
  ImageView iconView;

  TabViewHolder(TabAdapter tabAdapter) {
  }
}
