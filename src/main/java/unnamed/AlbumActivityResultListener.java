package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.weitao.eva.client1547758.view.WeShopAlbumView;

/**
 * Reacts only to an OK result for request 50001; any other request or result code is ignored.
 */
public final class AlbumActivityResultListener implements ActivityResultHandler {

	final WeShopAlbumView albumView;

	public AlbumActivityResultListener(WeShopAlbumView view) {
		albumView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode != 50001) {
			return;
		}
		// The dialog is shown before posting so it is up during the import; AlbumImageImportTask
		// dismisses it after updating the list or on a failure.
		WeShopAlbumView.getLoadingDialog(albumView).show();
		WeShopAlbumView.getHandler(albumView).post
			(new AlbumImageImportTask(this));
	}
}
