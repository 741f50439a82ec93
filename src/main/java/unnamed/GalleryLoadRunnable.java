/*
 * Applies a finished page load to a CListGalleryView: it resets or trims the shared items and rows
 * lists, appends the new result, rebinds or refreshes the gallery's adapter, then reports to the
 * host. A refresh clears both lists first, while a follow-up page only removes a trailing loading
 * placeholder. A result carries either grouped items, shown by GalleryAdapter, or plain rows,
 * shown by RowAdapter; items win when both are non-empty. The refreshing flag is cleared only at
 * the end, after the host has been told.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryLoadRunnable implements Runnable {
	private CListGalleryView galleryView;

	public GalleryLoadRunnable(CListGalleryView view) {
		galleryView = view;
	}

	@Override
	public final void run() {
		// A refresh replaces everything, so both lists are emptied before the new page is
		// appended.
		if (CListGalleryView.isRefreshing(galleryView)) {
			CListGalleryView.getItems(galleryView).clear();
			CListGalleryView.getRows(galleryView).clear();
		} else {
			// remove loading indicator if it was inserted for pagination
			if (CListGalleryView.getItems(galleryView).size() > 0
					&& CListGalleryView.getItems(galleryView).get(CListGalleryView.getItems(galleryView).size() - 1) instanceof LoadingSection) {
				// Only the last element is checked, so a placeholder is removed only when it sits
				// at the end.
				CListGalleryView.getItems(galleryView).remove(CListGalleryView.getItems(galleryView).size() - 1);

				if (CListGalleryView.getPageCount(galleryView) == 1) {
					GalleryAdapter adapter = (GalleryAdapter) CListGalleryView.getGalleryView(galleryView).getAdapter();
					adapter.items = CListGalleryView.getItems(galleryView);
					adapter.notifyDataSetChanged();
				}
			}

			if (CListGalleryView.getRows(galleryView).size() > 0
					&& CListGalleryView.getRows(galleryView).get(CListGalleryView.getRows(galleryView).size() - 1) instanceof LoadingRow) {
				CListGalleryView.getRows(galleryView).remove(CListGalleryView.getRows(galleryView).size() - 1);

				if (CListGalleryView.getPageCount(galleryView) == 1) {
					RowAdapter adapter = (RowAdapter) CListGalleryView.getGalleryView(galleryView).getAdapter();
					adapter.rows = CListGalleryView.getRows(galleryView);
					adapter.notifyDataSetChanged();
				}
			}
		}

		// Counts are taken after trimming, so a list holding only a placeholder counts as empty
		// here.
		if (CListGalleryView.getItems(galleryView).size() > 0 || CListGalleryView.getRows(galleryView).size() > 0) {
			CListGalleryView.setTotal(galleryView, CListGalleryView.getResult(galleryView).total);
		} else {
			galleryView.updateTotal(CListGalleryView.getResult(galleryView).total);
		}

		// first update the items in the data source then notify the views
		if (CListGalleryView.getResult(galleryView).items.size() > 0) {
			// New groups go after the existing ones, so page 2 follows page 1 in the same list.
			for (ListItemData group: (ArrayList<ListItemData>) CListGalleryView.getResult(galleryView).items) {
				CListGalleryView.getItems(galleryView).add(group);
			}

			int loadedPageNum = CListGalleryView.getResult(galleryView).page.number;
			int prevPageNum = CListGalleryView.getCurrentPage(galleryView);

			// Past the first page the existing adapter gets the longer list and is notified; any
			// failure, such as a ClassCastException from another adapter type, is swallowed and
			// the host is still told below.
			if (CListGalleryView.getCurrentPage(galleryView) > 1) {
				try {
					GalleryAdapter adapter = (GalleryAdapter) CListGalleryView.getGalleryView(galleryView).getAdapter();
					adapter.items = CListGalleryView.getItems(galleryView);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {}
			} else {
				// On the first page a fresh GalleryAdapter is built from the view and set on the
				// gallery.
				CListGalleryView.getGalleryView(galleryView).setAdapter(
						new GalleryAdapter(galleryView, CListGalleryView.getHost(galleryView)));
			}
		} else if (CListGalleryView.getResult(galleryView).rows.size() > 0) {
			// Rows are used only when the result has no grouped items.
			for (ContentItem row: (ArrayList<ContentItem>) CListGalleryView.getResult(galleryView).rows) {
				CListGalleryView.getRows(galleryView).add(row);
			}

			int loadedPageNum = CListGalleryView.getResult(galleryView).page.number;
			int prevPageNum = CListGalleryView.getCurrentPage(galleryView);

			// Same page rule as for items, with RowAdapter in place of GalleryAdapter.
			if (CListGalleryView.getCurrentPage(galleryView) > 1) {
				try {
					RowAdapter adapter = (RowAdapter) CListGalleryView.getGalleryView(galleryView).getAdapter();
					adapter.rows = CListGalleryView.getRows(galleryView);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {}
			} else {
				CListGalleryView.getGalleryView(galleryView).setAdapter(
						new RowAdapter(galleryView, CListGalleryView.getHost(galleryView)));
			}
		}

		// The host is told even when the page brought neither items nor rows.
		CListGalleryView.getHost(galleryView).onResult(CListGalleryView.getResult(galleryView));

		// Cleared last, so isRefreshing stays true through the whole update above.
		CListGalleryView.setRefreshing(galleryView, false);
	}
}
