/*
 * Holds the views of one feed row with a three-image container and an image row. The constructor
 * keeps nothing from its argument, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class MultiImageDynamicViewHolder
{
  RoundImageView avatar;
  TextView nameView;
  TextView timeView;
  TextView contentView;
  TextView tagView;
  LinearLayout imageContainer;
  ImageView firstImageView;
  ImageView secondImageView;
  ImageView thirdImageView;
  LinearLayout imageRow;

  MultiImageDynamicViewHolder(WeShopFriendDynamicView dynamicView)
  {
  }
}
