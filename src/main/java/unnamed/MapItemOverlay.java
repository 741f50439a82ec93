package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListMapView;

import java.util.ArrayList;

/**
 * Map markers for list items. points is indexed like items and holds null where an item lacks
 * coordinates.
 */
public final class MapItemOverlay extends ItemizedOverlay {
	private ArrayList items;
	private CListMapView mapView;
	private GeoPoint[] points;
	private TextView titleView;

	public MapItemOverlay(CListMapView paramCListMapView,
			Drawable paramDrawable, ArrayList paramArrayList,
			MapView paramMapView) {
		super(paramDrawable, paramMapView);
		this.mapView = paramCListMapView;
		this.items = paramArrayList;
		this.points = new GeoPoint[paramArrayList.size()];
		// The constructor returns once every item has been checked.
		for (int i = 0;; i++) {
			if (i >= this.points.length)
				return;
			// items without coordinates get no marker
			if ((!((ListItemData) paramArrayList.get(i)).detail.location.latitude.equals(""))
					&& (!((ListItemData) paramArrayList.get(i)).detail.location.longitude
							.equals(""))) {
				this.points[i] = new GeoPoint(
						(int) (1E+006D * Double
								.parseDouble(((ListItemData) paramArrayList
										.get(i)).detail.location.latitude)), (int) (1E+006D * Double
								.parseDouble(((ListItemData) paramArrayList
										.get(i)).detail.location.longitude)));
				// Only items with both coordinates get an overlay item, so overlay positions skip
				// any item that lacks them (onTap maps them back).
				CListMapView.getOverlayItems(this.mapView).add(
						new OverlayItem(this.points[i], "", ""));
			}
		}
	}

	@Override
	protected final boolean onTap(int index) {
		// The marker index counts only items with coordinates: step past the others to the item.
		for (int i = 0; i <= index; i++)
			if (this.points[i] == null)
				index++;
		// a tap on the selected marker runs its action, any other tap shows its title
		if (CListMapView.getSelectedIndex(this.mapView) == index) {
			ListItemData item = (ListItemData) this.items
					.get(CListMapView.getSelectedIndex(this.mapView));
			if (CardListAdapter.defaultAction(item) != null) {
				// Selection is cleared before acting, so the next tap on this marker shows its
				// title again.
				CListMapView.setSelectedIndex(this.mapView, -1);
				// Type 16 opens MapCardActivity with the item's location (CardListAdapter.open).
				CardListAdapter.open(CListMapView.getActivity(this.mapView), item);
				return true;
			}
		} else {
			GeoPoint point = this.points[index];
			// Moves the shared popup to the tapped marker's point.
			CListMapView.getMapView().updateViewLayout(
					CListMapView.getPopupView(),
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
			CListMapView.getPopupView().setVisibility(View.VISIBLE);
			this.titleView = ((TextView) CListMapView.getPopupView().findViewById(R.id.list_item_text));
			this.titleView.setText(((ListItemData) this.items.get(index)).detail.location.title);
			// Remembering the index makes the next tap on the same marker run its action.
			CListMapView.setSelectedIndex(this.mapView, index);
		}
		// Every path returns true, so marker taps are always consumed.
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint point, MapView mapView) {
		// A tap on the map hides the popup before the tap is handed to the default handling.
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(point, mapView);
	}
}
