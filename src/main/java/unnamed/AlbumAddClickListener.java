/*
 * On a tap, checks the pick count and then asks a camera app to write its photo to the album
 * view's temp path. The result returns to the view's activity with request code 50001.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopAlbumView;

import java.io.File;

/**
 * The camera tile: takes a photo into the album's temp path (request 50001), unless the picks
 * are full already.
 */
final class AlbumAddClickListener implements View.OnClickListener {

	private AlbumGridAdapter adapter;

	AlbumAddClickListener(AlbumGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		WeShopAlbumView view = adapter.albumView;
		// One entry of the picture list is not a pick, so picks are its size minus one. When that
		// equals MAX_PICS, the toast shows "count/max" instead of opening the camera.
		int picked = WeShopAlbumView.getPicList(view).size() - 1;
		if (picked >= WeShopAlbumView.MAX_PICS) {
			Toast.makeText(v.getContext(), picked + "/" + WeShopAlbumView.MAX_PICS, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(WeShopAlbumView.getTempPath(view))));
		// If no camera app can take the intent, or the start fails, the exception message is
		// toasted instead of the screen crashing.
		try {
			WeShopAlbumView.getActivity(view).startActivityForResult(intent, 50001);
		} catch (Exception e) {
			Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
