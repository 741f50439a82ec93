/*
 * Imports the picture saved at the album view's temp path. It reads the file, decodes it with a
 * size-based sample factor, stores the bitmap in the system image store and asks the media scanner
 * to index it. It then puts a new entry for the picture at the front of the picture list. After
 * that it refreshes the count text, grid, button state and picture data. The loading dialog is
 * dismissed on success and on failure, and any exception shows its message in a toast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopAlbumView;

import java.io.File;

final class AlbumImageImportTask implements Runnable {

	private AlbumActivityResultListener listener;

	AlbumImageImportTask(AlbumActivityResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		Uri photoUri = null;
		try {
			// A failure to build the file URI shows a toast and ends the task before any read.
			File imagefile=new File(WeShopAlbumView.getTempPath
					(listener.albumView));
			photoUri = Uri.fromFile(imagefile);
		} catch (Exception e) {
			Toast.makeText(WeShopAlbumView.getActivity(listener.albumView),
					e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

		if (photoUri == null) {
			return;
		}
		try {
			// 将路径转成bitmap，进行压缩，将压缩成功的图片存在本地并获取uri
			ContentResolver resolver = WeShopAlbumView.getActivity(listener.albumView)
					.getContentResolver();
			byte[] data = WeShopAlbumView.readStreamToBytes(listener.albumView,
					resolver.openInputStream(Uri.parse(photoUri.toString())),
					3500000);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A 9000000-byte file requests inSampleSize 3, a 5000000-byte one 2 and a smaller one 1.
			// Exactly 8388608 or 4194304 bytes matches no branch and keeps the default.
			if (data.length > 8388608) {
				opts.inSampleSize = 3;
			} else if (data.length > 4194304){
				opts.inSampleSize = 2;
			} else if (data.length < 4194304) {
				opts.inSampleSize = 1;
			}
			Bitmap camera = BitmapFactory.decodeByteArray(data, 0,
					data.length, opts);
			// insertImage returns the new entry's content URI as a string, and its path is reused
			// below.
			String insertedUrl = MediaStore.Images.Media.insertImage
					(WeShopAlbumView.getActivity(listener.albumView).getContentResolver(),
					camera, "", "");
			Uri insertedUri = Uri.parse(insertedUrl);
			String path = insertedUri.getPath();
			// The file URI joins the external storage directory and that content path, so its last
			// segment is still the numeric id that parseId reads below.
			Uri uri = Uri.parse("file://" + Environment
					.getExternalStorageDirectory() + path);
			// 通知相册更新
			WeShopAlbumView.getActivity(listener.albumView).sendBroadcast
				(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

			// 将从相机中获取的图片添加到列表的第一张
			String albumId = ContentUris.parseId(uri) + "";
			// The bitmap is recycled once the image store has been written, which frees its pixels
			// before the UI updates.
			camera.recycle();
			PhotoEntry entry = new PhotoEntry();
			entry.id = albumId;
			entry.type = 1;
			entry.selected = 0;
			WeShopAlbumView.getPicList(listener.albumView).add(0, entry);
			// 更新ui
			WeShopAlbumView.updatePicCount(listener.albumView,
					WeShopAlbumView.getPicList(listener.albumView).size() - 1);
			WeShopAlbumView.getCountText(listener.albumView).setText
				(WeShopAlbumView.getPicList(listener.albumView).size() - 1
					+ "/" + WeShopAlbumView.MAX_PICS);
			WeShopAlbumView.getGridAdapter(listener.albumView).notifyDataSetChanged();
			// 修改按钮状态
			WeShopAlbumView.updateButtonState(listener.albumView,
					WeShopAlbumView.checkPickState(listener.albumView,
							WeShopAlbumView.getPickState(listener.albumView)));
			// 更新图片位图数据
			WeShopAlbumView.notifyPicChanged(listener.albumView,
					WeShopAlbumView.getPicData(listener.albumView),
					WeShopAlbumView.getPicList(listener.albumView));
			WeShopAlbumView.getLoadingDialog(listener.albumView).dismiss();
		} catch (Exception e) {
			Toast.makeText(WeShopAlbumView.getActivity(listener.albumView),
					e.getMessage(), Toast.LENGTH_LONG).show();
			WeShopAlbumView.getLoadingDialog(listener.albumView).dismiss();
		}
	}
}
