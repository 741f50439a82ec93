/*
 * Feeds a Gallery. Each entry of items is cast to FavoriteItem. Each cell is an 80-pixel square
 * ImageView cropped to fill, loaded from the entry's iconUrl at that size.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * The favourites strip of the item detail page: one picture per favourite entry.
 */
public final class DetailPicAdapter extends BaseAdapter
{
	private WeShopDetailPageView view;
	private ArrayList items;

	public DetailPicAdapter(WeShopDetailPageView view, ArrayList items)
	{
		this.view = view;
		this.items = items;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Any ImageView convertView is reused; otherwise a new one is made in the parent's
		// context.
		ImageView image = convertView instanceof ImageView ? (ImageView)convertView : new ImageView(parent.getContext());
		image.setLayoutParams(new Gallery.LayoutParams(80, 80));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Cleared before loading so a reused cell never shows the previous favourite.
		image.setImageDrawable(null);
		BaseActivity activity = WeShopDetailPageView.getActivity(view);
		// When the page view has no activity, the cell stays blank.
		if (activity != null)
			activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, ((FavoriteItem)items.get(position)).iconUrl, 80, 80),
					image, activity.imageCache, 80, 80, null, 0);
		return image;
	}
}
