/*
 * Adapter that builds each message row in code: a round avatar beside a column holding name and
 * text, the time and an optional picture thumbnail. Rows come from the public items list, filled
 * from outside. The host activity, with its image loader and cache, is reached through the owning
 * view. bindLoadRow wires a separate row to ShowLoadingClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

/**
 * Rows of the message history (its adapter), oldest first, and the "load earlier" row above them.
 * layout holds the size of the history panel, kept current by the view.
 */
public final class MessageHistoryAdapter extends BaseAdapter {

	public final WeShopMessageHistroyListView listView;
	public final ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
	public final ArrayList<MessagePage.Message> items = new ArrayList<MessagePage.Message>();

	public MessageHistoryAdapter(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	/** Makes row the "load earlier" row. */
	public final void bindLoadRow(View row) {
		row.setOnClickListener(new ShowLoadingClickListener(this));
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
		MessagePage.Message item = items.get(position);
		BaseActivity activity = WeShopMessageHistroyListView.getActivity(listView);
		// The avatar is 40 dp in pixels and the thumbnail is twice that each way; if dpToPx gives
		// 100, the thumbnail is 200 by 200.
		int size = ImageCompressor.dpToPx(parent.getContext(), 40);
		MessageItemHolder h;
		// A recycled view is reused only when it carries a MessageItemHolder tag; otherwise the
		// row tree is built and the holder stored as its tag.
		if (convertView != null && convertView.getTag() instanceof MessageItemHolder) {
			h = (MessageItemHolder) convertView.getTag();
		} else {
			h = new MessageItemHolder(listView);
			LinearLayout row = new LinearLayout(parent.getContext());
			// These padding values are raw pixels, not dp.
			row.setPadding(12, 12, 12, 12);
			h.avatar = new RoundImageView(parent.getContext());
			row.addView(h.avatar, new LinearLayout.LayoutParams(size, size));
			LinearLayout body = new LinearLayout(parent.getContext());
			body.setOrientation(LinearLayout.VERTICAL);
			body.setPadding(12, 0, 0, 0);
			h.nameText = new TextView(parent.getContext());
			body.addView(h.nameText);
			h.timeText = new TextView(parent.getContext());
			h.timeText.setTextSize(12);
			body.addView(h.timeText);
			h.thumbnail = new ImageView(parent.getContext());
			h.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			body.addView(h.thumbnail, new LinearLayout.LayoutParams(size * 2, size * 2));
			// Zero width with weight 1 lets the text column take the space left after the avatar.
			row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			convertView = row;
			convertView.setTag(h);
		}
		h.nameText.setText(item.userName + ": " + item.content);
		h.timeText.setText(item.time);
		// Both images are cleared before loading so a recycled row never keeps the previous
		// message's pictures.
		h.avatar.setImageDrawable(null);
		h.thumbnail.setImageDrawable(null);
		h.thumbnail.setVisibility(item.thumbUrl.length() > 0 ? View.VISIBLE : View.GONE);
		// With no activity the row shows its texts but starts no image loads.
		if (activity != null) {
			if (item.avatar.length() > 0) {
				activity.imageLoader.loadImage(activity, DialogFactory.buildAvatarUrl(activity, item.avatar, size),
						h.avatar, activity.imageCache, size, size, null, 0);
			}
			if (item.thumbUrl.length() > 0) {
				activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, item.thumbUrl, size * 2, size * 2),
						h.thumbnail, activity.imageCache, size * 2, size * 2, null, 0);
			}
		}
		return convertView;
	}
}
