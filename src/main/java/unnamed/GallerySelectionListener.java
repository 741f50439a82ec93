/*
 * Selection listener for a CListGalleryView's gallery that makes the host overlay touchable only
 * on the first item and starts loading the next page once the last loaded item is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weitao.eva.client1547758.view.CListGalleryView;

public final class GallerySelectionListener implements AdapterView.OnItemSelectedListener {
	private CListGalleryView galleryView;
	/**
	 * Result whose item count, or row count when it has no items, is used as the page size in the
	 * next-page check.
	 */
	private ListLoadResult page;

	public GallerySelectionListener(CListGalleryView view, ListLoadResult result) {
		galleryView = view;
		page = result;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View title, int pos, long id) {
		if (pos == 0) {
			CListGalleryView.getHost(galleryView).overlay.setTouchable(true);
		} else {
			CListGalleryView.getHost(galleryView).overlay.setTouchable(false);
		}

		// load the next page once the last loaded item is selected and more pages remain
		if ((page.items.size() > 0 ? page.items : page.rows).size() * CListGalleryView.getCurrentPage(galleryView) - 1 == pos
				&& CListGalleryView.getCurrentPage(galleryView) < CListGalleryView.getPageCount(galleryView)
				&& !CListGalleryView.isLoading(galleryView)) {
			// E.g. 10 per page on page 2 gives 10 * 2 - 1 = 19, so selecting index 19 loads page 3
			// if one exists; setting loading first makes the !isLoading test stop a second start.
			CListGalleryView.setLoading(galleryView, true);
			CListGalleryView.prepareNextPage(galleryView);
			new Thread(CListGalleryView.getLoadTask(galleryView)).start();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {}
}
