/*
 * Holds the views of one feed row: avatar, name, time, content, tag, an image container with five
 * images, and three text views. The view passed to the constructor is not stored, so every field
 * starts null until code assigns it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

public final class ImageDynamicViewHolder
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
  ImageView fourthImageView;
  ImageView fifthImageView;
  TextView firstTextView;
  TextView secondTextView;
  TextView thirdTextView;

  ImageDynamicViewHolder(WeShopFriendDynamicView dynamicView)
  {
  }
}
