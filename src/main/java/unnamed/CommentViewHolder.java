/*
 * Holds the views of one comment row so a bind can set them without looking them up again; the
 * constructor ignores its argument and leaves every field null until it is set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.LayoutImageView;
import com.weitao.eva.client1547758.view.WeShopCommentListView;

public final class CommentViewHolder {

	ImageView avatar;
	TextView nameText;
	ImageView verifyIcon;
	TextView timeText;
	TextView contentText;
	ImageView likeIcon;
	TextView likeCountText;
	LinearLayout replyLayout;
	TextView replyCountText;
	LayoutImageView pictureView;

	CommentViewHolder(WeShopCommentListView view) {}
}
