/*
 * Refresh callback that reloads a CListGalleryView by calling its static refresh on the wrapped
 * view.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListGalleryView;

public final class GalleryUpdateCallback implements RefreshCallback {
	private CListGalleryView galleryView;

	public GalleryUpdateCallback(CListGalleryView view) {
		galleryView = view;
	}

	@Override
	public final void onRefresh() {
		CListGalleryView.refresh(galleryView);
	}
}
