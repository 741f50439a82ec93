/*
 * Closes the album screen on a click with result code 50000 and an empty intent, so the caller
 * gets no picture list back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.view.WeShopAlbumView;

public final class AlbumCancelClickListener implements View.OnClickListener {

	private WeShopAlbumView albumView;

	public AlbumCancelClickListener(WeShopAlbumView view) {
		albumView = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		WeShopAlbumView.getActivity(albumView).setResult(50000, intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}
}
