/*
 * Builds each feed row in code and binds a FeedItem to it. getItemViewType turns FeedItem.type
 * into one of five view types, and getView sends the row to the matching bind method. Each bind
 * method reuses the row when its tag is a holder of the right class and otherwise builds the row
 * and its holder. Every bind method calls bindHeader first, then fills its own part. Click
 * listeners are made fresh on every bind, so a recycled row always acts on its current item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.component.LayoutImageView;
import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;

import java.util.ArrayList;

/**
 * Rows of the friends' feed. Every row shows the poster (avatar and name open their homepage),
 * the time, the text and a tag (which runs the post's code action); below that, by
 * FeedItem.type: 1 a link header, 2 up to three content images, 3 a gallery of up to five
 * pictures, 5 one large picture under a link header, anything else one picture with a price.
 */
public final class DynamicAdapter extends BaseAdapter {

	public final Context context;
	public ArrayList<FeedItem> items;
	/**
	 * Passed to every holder constructor; the adapter itself never reads it.
	 */
	private final WeShopFriendDynamicView view;
	/**
	 * Shared with the hosting BaseActivity when there is one; otherwise this adapter keeps its own
	 * loader.
	 */
	private final ImageLoader loader;
	/**
	 * 90dp in pixels. Content images use the full size, avatars and link thumbnails half, and the
	 * small image under a large picture a third.
	 */
	private final int thumbSize;

	public DynamicAdapter(WeShopFriendDynamicView view, Context context, ArrayList<FeedItem> items) {
		this.view = view;
		this.context = context;
		this.items = items;
		this.loader = context instanceof BaseActivity ? ((BaseActivity) context).imageLoader : new ImageLoader();
		this.thumbSize = ImageCompressor.dpToPx(context, 90);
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
	public final int getViewTypeCount() {
		// Must stay equal to the number of distinct values getItemViewType returns (0 to 4), or
		// recycled rows could be handed to the wrong bind method.
		return 5;
	}

	@Override
	public final int getItemViewType(int position) {
		// Any type other than 1, 2, 3 or 5 falls into view type 4. For example, type 4 and type 0
		// both get the simple row with a price.
		switch (items.get(position).type) {
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 2;
		case 5:
			return 3;
		default:
			return 4;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FeedItem item = items.get(position);
		switch (getItemViewType(position)) {
		case 0:
			return bindText(item, convertView);
		case 1:
			return bindMultiImage(item, convertView);
		case 2:
			return bindGallery(item, convertView);
		case 3:
			return bindLayoutImage(item, convertView);
		default:
			return bindSimple(item, convertView);
		}
	}

	private View bindText(FeedItem item, View convertView) {
		// Null when there is no row to recycle or when its tag holds another holder class, which
		// sends the code into the build branch.
		TextDynamicViewHolder h = holderOf(convertView, TextDynamicViewHolder.class);
		if (h == null) {
			h = new TextDynamicViewHolder(view);
			LinearLayout body = new LinearLayout(context);
			// row() puts the avatar at child 0, and avatarOf depends on that position.
			convertView = row(body);
			h.avatar = avatarOf(convertView);
			h.nameView = text(body, 16);
			h.timeView = text(body, 12);
			h.contentView = text(body, 14);
			h.imageRow = new LinearLayout(context);
			h.headerContainer = new LinearLayout(context);
			h.headerContainer.setGravity(Gravity.CENTER_VERTICAL);
			h.headerContainer.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
			h.imageView = image(h.headerContainer, thumbSize / 2);
			h.textView = text(h.headerContainer, 14);
			h.imageRow.addView(h.headerContainer, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			body.addView(h.imageRow);
			h.tagView = text(body, 12);
			convertView.setTag(h);
		}
		bindHeader(item, h.avatar, h.nameView, h.timeView, h.contentView, h.tagView);
		// item.link is read without a null check, so type 1 items need a link.
		h.textView.setText(item.link.title);
		show(h.imageView, item.link.imageUrl, thumbSize / 2);
		// Tapping anywhere in the grey header strip, not only its image, runs the header action.
		h.headerContainer.setOnClickListener(new DynamicHeaderClickListener(this, item));
		return convertView;
	}

	private View bindMultiImage(FeedItem item, View convertView) {
		MultiImageDynamicViewHolder h = holderOf(convertView, MultiImageDynamicViewHolder.class);
		if (h == null) {
			h = new MultiImageDynamicViewHolder(view);
			LinearLayout body = new LinearLayout(context);
			convertView = row(body);
			h.avatar = avatarOf(convertView);
			h.nameView = text(body, 16);
			h.timeView = text(body, 12);
			h.contentView = text(body, 14);
			h.imageContainer = new LinearLayout(context);
			h.imageRow = new LinearLayout(context);
			h.firstImageView = image(h.imageRow, thumbSize);
			h.secondImageView = image(h.imageRow, thumbSize);
			h.thirdImageView = image(h.imageRow, thumbSize);
			h.imageContainer.addView(h.imageRow);
			body.addView(h.imageContainer);
			h.tagView = text(body, 12);
			convertView.setTag(h);
		}
		bindHeader(item, h.avatar, h.nameView, h.timeView, h.contentView, h.tagView);
		ArrayList<FeedMedia> images = item.content.images;
		// When there are no images the whole strip collapses. With one image, only the first slot
		// shows and the other two are hidden by showAt.
		h.imageContainer.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
		showAt(h.firstImageView, images, 0, new DynamicFirstImageClickListener(this, item));
		showAt(h.secondImageView, images, 1, new DynamicSecondImageClickListener(this, item));
		showAt(h.thirdImageView, images, 2, new DynamicThirdImageClickListener(this, item));
		return convertView;
	}

	private View bindGallery(FeedItem item, View convertView) {
		ImageDynamicViewHolder h = holderOf(convertView, ImageDynamicViewHolder.class);
		if (h == null) {
			h = new ImageDynamicViewHolder(view);
			LinearLayout body = new LinearLayout(context);
			convertView = row(body);
			h.avatar = avatarOf(convertView);
			h.nameView = text(body, 16);
			h.timeView = text(body, 12);
			h.contentView = text(body, 14);
			h.imageContainer = new LinearLayout(context);
			h.imageContainer.setOrientation(LinearLayout.VERTICAL);
			LinearLayout top = new LinearLayout(context);
			LinearLayout first = column(top);
			h.firstImageView = image(first, thumbSize);
			h.firstTextView = text(first, 12);
			LinearLayout second = column(top);
			h.secondImageView = image(second, thumbSize);
			h.secondTextView = text(second, 12);
			LinearLayout third = column(top);
			h.thirdImageView = image(third, thumbSize);
			h.thirdTextView = text(third, 12);
			LinearLayout bottom = new LinearLayout(context);
			h.fourthImageView = image(bottom, thumbSize);
			h.fifthImageView = image(bottom, thumbSize);
			h.imageContainer.addView(top);
			h.imageContainer.addView(bottom);
			body.addView(h.imageContainer);
			h.tagView = text(body, 12);
			convertView.setTag(h);
		}
		bindHeader(item, h.avatar, h.nameView, h.timeView, h.contentView, h.tagView);
		// Gallery rows read item.gallery, not item.content, so their pictures come from a
		// different list than the other image rows.
		ArrayList<FeedMedia> media = item.gallery.items;
		h.imageContainer.setVisibility(media.size() > 0 ? View.VISIBLE : View.GONE);
		showAt(h.firstImageView, media, 0, new DynamicFirstItemClickListener(this, item));
		showAt(h.secondImageView, media, 1, new DynamicSecondItemClickListener(this, item));
		showAt(h.thirdImageView, media, 2, new DynamicThirdItemClickListener(this, item));
		// The fourth and fifth pictures only display and are never given a click listener.
		showAt(h.fourthImageView, media, 3);
		showAt(h.fifthImageView, media, 4);
		// Titles are cleared when their slot is empty, so a recycled row shows no stale caption.
		// For example, with two items the third caption becomes "".
		h.firstTextView.setText(media.size() > 0 ? media.get(0).title : "");
		h.secondTextView.setText(media.size() > 1 ? media.get(1).title : "");
		h.thirdTextView.setText(media.size() > 2 ? media.get(2).title : "");
		return convertView;
	}

	private View bindLayoutImage(FeedItem item, View convertView) {
		LayoutImageViewHolder h = holderOf(convertView, LayoutImageViewHolder.class);
		if (h == null) {
			h = new LayoutImageViewHolder(view);
			LinearLayout body = new LinearLayout(context);
			convertView = row(body);
			h.avatar = avatarOf(convertView);
			h.nameView = text(body, 16);
			h.timeView = text(body, 12);
			h.contentView = text(body, 14);
			h.headerContainer = new LinearLayout(context);
			h.headerContainer.setOrientation(LinearLayout.VERTICAL);
			h.layoutImageView = new LayoutImageView(context);
			h.layoutImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			h.headerContainer.addView(h.layoutImageView, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			h.imageRow = new LinearLayout(context);
			h.imageRow.setGravity(Gravity.CENTER_VERTICAL);
			h.imageView = image(h.imageRow, thumbSize / 3);
			h.headerContainer.addView(h.imageRow);
			body.addView(h.headerContainer);
			h.tagView = text(body, 12);
			convertView.setTag(h);
		}
		bindHeader(item, h.avatar, h.nameView, h.timeView, h.contentView, h.tagView);
		// Shows the first content image when there is one and falls back to the link's image
		// otherwise.
		String picture = item.content.images.size() > 0 ? item.content.images.get(0).imageUrl : item.link.imageUrl;
		// Size 0 is passed for both dimensions here, unlike the other images, which request a
		// fixed square.
		show(h.layoutImageView, picture, 0);
		show(h.imageView, item.link.imageUrl, thumbSize / 3);
		h.headerContainer.setOnClickListener(new DynamicHeaderClickListener(this, item));
		return convertView;
	}

	private View bindSimple(FeedItem item, View convertView) {
		SimpleDynamicViewHolder h = holderOf(convertView, SimpleDynamicViewHolder.class);
		if (h == null) {
			h = new SimpleDynamicViewHolder(view);
			LinearLayout body = new LinearLayout(context);
			convertView = row(body);
			h.avatar = avatarOf(convertView);
			h.nameView = text(body, 16);
			h.timeView = text(body, 12);
			h.contentView = text(body, 14);
			h.imageContainer = new LinearLayout(context);
			h.imageContainer.setGravity(Gravity.CENTER_VERTICAL);
			h.imageView = image(h.imageContainer, thumbSize);
			h.priceView = text(h.imageContainer, 14);
			h.priceView.setTextColor(Color.rgb(0xE5, 0x39, 0x35));
			body.addView(h.imageContainer);
			h.tagView = text(body, 12);
			convertView.setTag(h);
		}
		bindHeader(item, h.avatar, h.nameView, h.timeView, h.contentView, h.tagView);
		// This overwrites the text bindHeader just set, giving "@name: text" when the post quotes
		// an author.
		if (item.content.author != null) {
			h.contentView.setText("@" + item.content.author.name + ": " + item.content.text);
		}
		ArrayList<FeedMedia> images = item.content.images;
		h.imageContainer.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
		// Price and container click are set only when a first image exists. Otherwise the
		// container is GONE, so any stale price or listener left from a recycled row cannot be
		// seen or tapped.
		if (showAt(h.imageView, images, 0)) {
			h.priceView.setText(images.get(0).price);
			h.imageContainer.setOnClickListener(new DynamicFirstImageClickListener(this, item));
		}
		return convertView;
	}

	/** Fills the parts every row has. */
	private void bindHeader(FeedItem item, RoundImageView avatar, TextView name, TextView time, TextView content, TextView tag) {
		show(avatar, item.user.avatar, thumbSize / 2);
		avatar.setOnClickListener(new DynamicUserClickListener(this, item));
		name.setText(item.user.name);
		name.setOnClickListener(new DynamicUserClickListener(this, item));
		time.setText(item.time);
		content.setText(item.content.text);
		tag.setText(item.tag);
		// An empty tag hides the tag view entirely instead of leaving an empty gap.
		tag.setVisibility(item.tag.length() > 0 ? View.VISIBLE : View.GONE);
		// An actionId of 0 means the post has no code action. The listener is then cleared so a
		// recycled row does not keep the previous item's action.
		if (item.content.action.actionId != 0) {
			tag.setOnClickListener(new DynamicCodeClickListener(this, item));
		} else {
			tag.setOnClickListener(null);
		}
	}

	/** Shows media[index] in image; hides image and returns false when there is none. */
	private boolean showAt(ImageView image, ArrayList<FeedMedia> media, int index) {
		if (index >= media.size()) {
			image.setVisibility(View.GONE);
			image.setOnClickListener(null);
			return false;
		}
		image.setVisibility(View.VISIBLE);
		show(image, media.get(index).imageUrl, thumbSize);
		return true;
	}

	/** Shows media[index] in image, which then opens it on a tap. */
	private void showAt(ImageView image, ArrayList<FeedMedia> media, int index, View.OnClickListener click) {
		// The listener is attached only when the slot is actually shown; hidden slots already had
		// theirs cleared.
		if (showAt(image, media, index)) {
			image.setOnClickListener(click);
		}
	}

	private void show(ImageView image, String url, int size) {
		// Clearing first stops a recycled view from showing the previous picture while the new one
		// loads. A null or empty url leaves the view blank.
		image.setImageDrawable(null);
		if (url != null && url.length() > 0) {
			// The URL asks for a size-by-size image. The image cache comes only from a
			// BaseActivity context; otherwise null is passed.
			loader.loadImage(context, DialogFactory.buildImageUrl(context, url, size, size), image,
					context instanceof BaseActivity ? ((BaseActivity) context).imageCache : null, size, size, null, 0);
		}
	}

	/** The holder of a recycled row when it is a holder of type, else null. */
	private static <T> T holderOf(View convertView, Class<T> type) {
		// isInstance is false for a null tag, so a row without a tag is never reused.
		return convertView != null && type.isInstance(convertView.getTag()) ? type.cast(convertView.getTag()) : null;
	}

	/** A row: avatar on the left, body (vertical) on the right. */
	private View row(LinearLayout body) {
		LinearLayout row = new LinearLayout(context);
		// These paddings and the image margins below are raw pixels, not dp.
		row.setPadding(12, 12, 12, 12);
		RoundImageView avatar = new RoundImageView(context);
		avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		row.addView(avatar, new LinearLayout.LayoutParams(thumbSize / 2, thumbSize / 2));
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(12, 0, 0, 0);
		// Zero width with weight 1 makes the body take all the width left beside the avatar.
		row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}

	private static RoundImageView avatarOf(View row) {
		// Only valid for views built by row(); any other view fails the cast or returns the wrong
		// child.
		return (RoundImageView) ((ViewGroup) row).getChildAt(0);
	}

	private LinearLayout column(LinearLayout parent) {
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		parent.addView(column);
		return column;
	}

	private TextView text(LinearLayout parent, int sp) {
		TextView text = new TextView(context);
		// The single-argument setTextSize takes scaled pixels, so the numbers passed in are sp.
		text.setTextSize(sp);
		parent.addView(text);
		return text;
	}

	private ImageView image(LinearLayout parent, int size) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(0, 4, 8, 4);
		parent.addView(image, params);
		return image;
	}
}
