/*
 * Feeds a grid of album thumbnails from the album view's picture data. The count and the items
 * come from its imageIds list, and each cell shows the image at that position through the
 * activity's image loader. Position 0 is always an add-photo tile whose click goes to
 * AlbumAddClickListener. Every other cell opens AlbumPicClickListener and shows a check mark taken
 * from checkedStates at the same index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopAlbumView;

public final class AlbumGridAdapter extends BaseAdapter {

	final WeShopAlbumView albumView;

	public AlbumGridAdapter(WeShopAlbumView view) {
		albumView = view;
	}

	@Override
	public final Object getItem(int position) {
		return WeShopAlbumView.getPicData(albumView).imageIds.get(position);
	}

	@Override
	public final int getCount() {
		return WeShopAlbumView.getPicData(albumView).imageIds.size();
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so an item's id changes when entries shift.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumGridHolder holder = null;
		int imageId = WeShopAlbumView.getPicData(albumView)
				.imageIds.get(position);
		// A recycled view is reused only when it carries a holder tag; otherwise a fresh cell is
		// inflated, sized and tagged.
		if (convertView != null && convertView.getTag() != null) {
			holder = (AlbumGridHolder) convertView.getTag();
		} else {
			holder = new AlbumGridHolder(this);
			convertView = LayoutInflater.from(WeShopAlbumView.getActivity
				(albumView)).inflate(R.layout.album_grid_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.album_item_image);
			// Cells are square, a quarter of the screen width: on a 1080-pixel-wide screen each
			// image is 270 by 270.
			holder.imageView.getLayoutParams().width
				= WeShopAlbumView.getActivity(albumView).screenWidth / 4;
			holder.imageView.getLayoutParams().height
				= WeShopAlbumView.getActivity(albumView).screenWidth / 4;
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.album_item_check);
			convertView.setTag(holder);
		}
		if (position != 0) {
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			WeShopAlbumView.getActivity(albumView).imageLoader.loadImage
					(WeShopAlbumView.getActivity(albumView), imageId + "",
					holder.imageView, null, 0, 0, null, 5);
			// A new listener is made on every bind so it carries this position and id, not those
			// of the cell's earlier use.
			holder.imageView.setOnClickListener(new AlbumPicClickListener
					(this, holder, position, imageId));
			// Only a non-zero id sets the check mark; for id 0 the cell keeps whatever visibility
			// it had before.
			if (imageId != 0) {
				if (WeShopAlbumView.getPicData(albumView).checkedStates
						.get(position)) {
					holder.checkView.setVisibility(View.VISIBLE);
				} else {
					holder.checkView.setVisibility(View.GONE);
				}
			}
		} else {
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.imageView.setImageResource(R.drawable.album_add_photo);
			holder.checkView.setVisibility(View.GONE);
			holder.imageView.setOnClickListener(new AlbumAddClickListener
				(this));
		}
		return convertView;
	}
}
