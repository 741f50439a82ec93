/*
 * Closes the album screen on a click with result code 50000, returning the album view's current
 * picture list under the "SelectedPics" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.view.WeShopAlbumView;

public final class AlbumConfirmClickListener implements View.OnClickListener {

	private WeShopAlbumView albumView;

	public AlbumConfirmClickListener(WeShopAlbumView view) {
		albumView = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The list goes in as parcelable extras, so its element type must implement Parcelable for
		// this call to compile.
		intent.putParcelableArrayListExtra("SelectedPics",
				WeShopAlbumView.getPicList(albumView));
		WeShopAlbumView.getActivity(albumView).setResult(50000, intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}
}
