/*
 * Builds each comment row in code the first time it is needed and keeps its views in a
 * CommentViewHolder set as the row's tag. Recycled rows are then only rebound. Binding clears and
 * reloads the avatar and the optional picture through the activity's image loader. It also
 * attaches fresh listeners that tie the avatar, name and approval count to the comment now shown.
 * items starts empty and is not filled here; rows appear once whoever holds the adapter adds to it
 * and calls notifyDataSetChanged.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.component.LayoutImageView;
import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Holds the rows of the comment list (its adapter): the commenter's avatar and name open their
 * profile, and the count under a comment is its approve button.
 */
public final class CommentListAdapter extends BaseAdapter {

	public final BaseActivity activity;
	public final WeShopCommentListView listView;
	public final ArrayList<CommentData> items = new ArrayList<CommentData>();
	/**
	 * Pixel size for 40 dp, measured from the list view's context. It also sets the verify icon to
	 * a third of it, by integer division: 80 would give a 26-pixel icon.
	 */
	private final int avatarSize;

	public CommentListAdapter(BaseActivity activity, WeShopCommentListView listView) {
		this.activity = activity;
		this.listView = listView;
		this.avatarSize = ImageCompressor.dpToPx(listView.getContext(), 40);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CommentData item = items.get(position);
		CommentViewHolder h;
		// Only a view tagged with a CommentViewHolder is reused; any other convertView is ignored
		// and a new row is built.
		if (convertView != null && convertView.getTag() instanceof CommentViewHolder) {
			h = (CommentViewHolder) convertView.getTag();
		} else {
			// The holder is given the list view, not this adapter.
			h = new CommentViewHolder(listView);
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setPadding(12, 12, 12, 12);
			h.avatar = new RoundImageView(parent.getContext());
			row.addView(h.avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
			LinearLayout body = new LinearLayout(parent.getContext());
			body.setOrientation(LinearLayout.VERTICAL);
			body.setPadding(12, 0, 0, 0);
			LinearLayout top = new LinearLayout(parent.getContext());
			top.setGravity(Gravity.CENTER_VERTICAL);
			h.nameText = new TextView(parent.getContext());
			top.addView(h.nameText);
			h.verifyIcon = new ImageView(parent.getContext());
			h.verifyIcon.setImageResource(R.drawable.btn_star_big_on);
			// The star is a square a third of the avatar's edge, shown only for verified
			// commenters.
			top.addView(h.verifyIcon, new LinearLayout.LayoutParams(avatarSize / 3, avatarSize / 3));
			h.timeText = new TextView(parent.getContext());
			h.timeText.setTextColor(Color.GRAY);
			h.timeText.setPadding(12, 0, 0, 0);
			top.addView(h.timeText);
			body.addView(top);
			h.contentText = new TextView(parent.getContext());
			body.addView(h.contentText);
			h.pictureView = new LayoutImageView(parent.getContext());
			body.addView(h.pictureView, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			h.replyLayout = new LinearLayout(parent.getContext());
			h.replyLayout.setGravity(Gravity.RIGHT);
			h.replyCountText = new TextView(parent.getContext());
			h.replyCountText.setPadding(0, 8, 0, 8);
			h.replyLayout.addView(h.replyCountText);
			body.addView(h.replyLayout, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Width 0 with weight 1 lets the body take all the width the avatar and padding leave.
			row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			convertView = row;
			convertView.setTag(h);
		}
		// Cleared before loading so a recycled row never shows another commenter's avatar; an
		// empty avatar URL leaves it blank.
		h.avatar.setImageDrawable(null);
		if (item.avatar.length() > 0) {
			activity.imageLoader.loadImage(activity, DialogFactory.buildAvatarUrl(activity, item.avatar, avatarSize),
					h.avatar, activity.imageCache, avatarSize, avatarSize, null, 0);
		}
		// Avatar and name each get a new listener on every bind, so a recycled row opens the
		// profile of the comment it now shows.
		h.avatar.setOnClickListener(new ProfileClickListener(this, item));
		h.nameText.setText(item.userName);
		h.nameText.setOnClickListener(new ProfileClickListener(this, item));
		h.verifyIcon.setVisibility(item.verified ? View.VISIBLE : View.GONE);
		h.timeText.setText(item.time);
		h.contentText.setText(item.content);
		h.pictureView.setImageDrawable(null);
		// Hidden when there is no picUrl, and cleared first so a recycled row never shows another
		// comment's picture.
		h.pictureView.setVisibility(item.picUrl.length() > 0 ? View.VISIBLE : View.GONE);
		if (item.picUrl.length() > 0) {
			// The width is the screen width and the height 0. Because the width is above 0,
			// buildImageUrl still adds the size query, as w=<screenWidth>&h=0.
			activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, item.picUrl, activity.screenWidth, 0),
					h.pictureView, activity.imageCache, activity.screenWidth, 0, null, 0);
		}
		// The approval label, a space, then replyCount, so a count of 5 ends in " 5".
		h.replyCountText.setText(activity.getResources().getString(R.string.comment_approval_count)
				+ " " + item.replyCount);
		// The whole right-aligned reply row is the tap target. The listener gets this row's
		// holder, not just the comment.
		h.replyLayout.setOnClickListener(new CommentApproveClickListener(this, item, h));
		return convertView;
	}
}
