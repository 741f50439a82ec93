/*
 * Load callback that hands a CListGalleryView's stored result to the view's host through onResult.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListGalleryView;

public final class GalleryLoadCallback implements LoadListener {
	private CListGalleryView galleryView;

	public GalleryLoadCallback(CListGalleryView view) {
		galleryView = view;
	}

	@Override
	public final void onLoad() {
		// The result is read when onLoad fires, not when the callback was created.
		CListGalleryView.getHost(galleryView).onResult(CListGalleryView.getResult(galleryView));
	}
}
