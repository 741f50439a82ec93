/*
 * Item-click handler for a CListGalleryView's gallery that looks up the tapped group and
 * dispatches its selected action, or its first, to the view's host.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weitao.eva.client1547758.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	private CListGalleryView galleryView;

	public GalleryItemClickListener(CListGalleryView view) {
		galleryView = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		// Any position at or past the end of the items list, including every tap while it is
		// empty, is ignored so get(pos) cannot throw.
		if (CListGalleryView.getItems(galleryView).size() <= 0 || CListGalleryView.getItems(galleryView).size() <= pos) {
			return;
		}

		ListItemData group = (ListItemData) CListGalleryView.getItems(galleryView).get(pos);

		if (group.items != null && group.items.size() > 0) {
			// prefer the selected action, otherwise the first one
			ActionItem action = (ActionItem) group.items.get(0);

			// E.g. with three actions where only the last is selected, the loop replaces the first
			// one at i = 2.
			for (int i = 0; i < group.items.size(); i++) {
				if (((ActionItem) group.items.get(i)).selected) {
					action = (ActionItem) group.items.get(i);
					break;
				}
			}

			if (action != null)
				ActionDispatcher.dispatch(CListGalleryView.getHost(galleryView), action, null);
		}
	}
}
