/*
 * Holds the views of one feed row with a single image and a price. The constructor ignores its
 * argument, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class SimpleDynamicViewHolder
{
  RoundImageView avatar;
  TextView nameView;
  TextView timeView;
  TextView contentView;
  TextView tagView;
  LinearLayout imageContainer;
  ImageView imageView;
  TextView priceView;

  SimpleDynamicViewHolder(WeShopFriendDynamicView dynamicView)
  {
  }
}
