/*
 * Plain holder whose two image views the grid adapter fills; the constructor sets nothing.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Views of one album grid cell: the picture and its check mark.
 */
final class AlbumGridHolder {
	ImageView imageView;
	ImageView checkView;

	AlbumGridHolder(AlbumGridAdapter adapter) {
	}
}
