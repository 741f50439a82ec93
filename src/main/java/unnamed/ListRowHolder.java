/*
 * Holds one row's position and its name, time, address, phone, distance, photo and icon views;
 * both constructors ignore their arguments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ListRowHolder
{
  int position;
  TextView nameView;
  TextView timeView;
  TextView addressView;
  TextView phoneView;
  ImageView photoView;
  TextView distanceView;
  ImageView iconView;

  private ListRowHolder(CardListAdapter adapter) {
  }

  ListRowHolder(CardListAdapter adapter, byte flag) {
    this(adapter);
  }
}
