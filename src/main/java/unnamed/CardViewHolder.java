/*
 * Holds the title, description, price, thumbnail and action-button views of one card row; both
 * constructors ignore their arguments.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class CardViewHolder
{
  TextView titleView;
  TextView descView;
  TextView priceView;
  ImageView thumbView;
  Button actionButton;

  private CardViewHolder(CardListAdapter adapter) {
  }

  CardViewHolder(CardListAdapter adapter, byte flag) {
    this(adapter);
  }
}
