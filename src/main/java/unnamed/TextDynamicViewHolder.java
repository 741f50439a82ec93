/*
 * Holds the views of one feed row with a header, an image row, one image and an extra text view.
 * The constructor ignores its argument, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class TextDynamicViewHolder
{
  RoundImageView avatar;
  TextView nameView;
  TextView timeView;
  TextView contentView;
  TextView tagView;
  LinearLayout headerContainer;
  LinearLayout imageRow;
  ImageView imageView;
  TextView textView;

  TextDynamicViewHolder(WeShopFriendDynamicView dynamicView)
  {
  }
}
