/*
 * Each cell's listener knows its grid position and image id. A tap flips that position's checked
 * state, edits the shared picture list to match, and shows or hides the check mark. It then
 * refreshes the album view's count text and button state.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopAlbumView;

import java.util.ArrayList;

/**
 * Picks or unpicks the photo of a grid cell. A pick is put just before the trailing "add photo"
 * entry of the picture list; at most WeShopAlbumView.MAX_PICS photos can be picked.
 */
final class AlbumPicClickListener implements View.OnClickListener {

	private AlbumGridAdapter adapter;
	private AlbumGridHolder holder;
	private int position;
	private int imageId;

	AlbumPicClickListener(AlbumGridAdapter adapter, AlbumGridHolder holder, int position, int imageId) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.imageId = imageId;
	}

	@Override
	public final void onClick(View v) {
		WeShopAlbumView view = adapter.albumView;
		ArrayList<PhotoEntry> picList = WeShopAlbumView.getPicList(view);
		ArrayList<Boolean> states = WeShopAlbumView.getPicData(view).checkedStates;
		// Gallery picks store the image id as a string in both id and path, and type 1 marks them.
		String id = imageId + "";
		if (states.get(position)) {
			// Walks backwards so that removals do not skip entries, and removes every type 1 entry
			// with this id, duplicates included.
			for (int i = picList.size() - 1; i >= 0; i--) {
				if (picList.get(i).type == 1 && id.equals(picList.get(i).id)) {
					picList.remove(i);
				}
			}
			states.set(position, Boolean.FALSE);
			holder.checkView.setVisibility(View.GONE);
		} else {
			// Same count rule as the camera tile: one entry is not a pick, so a list of MAX_PICS +
			// 1 entries is full.
			if (picList.size() - 1 >= WeShopAlbumView.MAX_PICS) {
				Toast.makeText(v.getContext(), picList.size() - 1 + "/" + WeShopAlbumView.MAX_PICS,
						Toast.LENGTH_SHORT).show();
				return;
			}
			PhotoEntry entry = new PhotoEntry();
			entry.id = id;
			entry.path = id;
			entry.type = 1;
			entry.selected = 1;
			// Inserts before a trailing type 3 entry when there is one, and appends otherwise. For
			// example, [pic, pic, add] gets the new pick at index 2, giving [pic, pic, new, add].
			int at = picList.size() > 0 && picList.get(picList.size() - 1).type == 3
					? picList.size() - 1 : picList.size();
			picList.add(at, entry);
			states.set(position, Boolean.TRUE);
			holder.checkView.setVisibility(View.VISIBLE);
		}
		// The count passed to the view and the text shown both use the list size minus one, as the
		// checks above do.
		WeShopAlbumView.updatePicCount(view, picList.size() - 1);
		WeShopAlbumView.getCountText(view).setText(picList.size() - 1 + "/" + WeShopAlbumView.MAX_PICS);
		WeShopAlbumView.updateButtonState(view,
				WeShopAlbumView.checkPickState(view, WeShopAlbumView.getPickState(view)));
	}
}
