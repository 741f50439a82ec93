/*
 * Holds the views of one feed row that uses a LayoutImageView, along with header, image row and
 * plain image. The constructor ignores its argument, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.LayoutImageView;
import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class LayoutImageViewHolder
{
  RoundImageView avatar;
  TextView nameView;
  TextView timeView;
  TextView contentView;
  TextView tagView;
  LinearLayout headerContainer;
  LinearLayout imageRow;
  ImageView imageView;
  LayoutImageView layoutImageView;

  LayoutImageViewHolder(WeShopFriendDynamicView dynamicView)
  {
  }
}
