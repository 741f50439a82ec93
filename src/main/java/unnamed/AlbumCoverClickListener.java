/*
 * Replaces the activity container's content with a new cover view on a click, feeds it the album
 * view's picture list, and then shows the cover tip.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopAlbumCoverView;
import com.weitao.eva.client1547758.view.WeShopAlbumView;

public final class AlbumCoverClickListener implements View.OnClickListener {

	private WeShopAlbumView albumView;

	public AlbumCoverClickListener(WeShopAlbumView view) {
		albumView = view;
	}

	@Override
	public final void onClick(View v) {
		// Clearing first leaves the cover view as the container's only child; without this step
		// the new view would be added after the old ones.
		WeShopAlbumView.getActivity(albumView).container.removeAllViews();
		// Match-parent in both directions makes the cover view fill the whole container.
		LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		WeShopAlbumCoverView coverView = new WeShopAlbumCoverView(
				WeShopAlbumView.getActivity(albumView));
		coverView.setLayoutParams(ps);
		coverView.setData(WeShopAlbumView.getActivity(albumView),
				WeShopAlbumView.getPicList(albumView));
		WeShopAlbumView.getActivity(albumView).container.addView(coverView);
		WeShopAlbumView.getActivity(albumView).showTip(
				WeShopAlbumView.getActivity(albumView).getString(
						R.string.album_cover_tip), null);
	}
}
