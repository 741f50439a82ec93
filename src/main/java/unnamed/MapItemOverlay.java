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
	protected final boolean onTap(int paramInt) {
		// The marker index counts only items with coordinates: step past the others to the item.
		for (int i = 0; i <= paramInt; i++)
			if (this.points[i] == null)
				paramInt++;
		// a tap on the selected marker runs its action, any other tap shows its title
		if (CListMapView.getSelectedIndex(this.mapView) == paramInt) {
			ListItemData localListItemData = (ListItemData) this.items
					.get(CListMapView.getSelectedIndex(this.mapView));
			if (CardListAdapter.defaultAction(localListItemData) != null) {
				// Selection is cleared before acting, so the next tap on this marker shows its
				// title again.
				CListMapView.setSelectedIndex(this.mapView, -1);
				// Type 16 opens MapCardActivity with the item's location (CardListAdapter.open).
				CardListAdapter.open(CListMapView.getActivity(this.mapView), localListItemData);
				return true;
			}
		} else {
			GeoPoint localGeoPoint = this.points[paramInt];
			// Moves the shared popup to the tapped marker's point.
			CListMapView.getMapView().updateViewLayout(
					CListMapView.getPopupView(),
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, localGeoPoint, 1));
			CListMapView.getPopupView().setVisibility(View.VISIBLE);
			this.titleView = ((TextView) CListMapView.getPopupView().findViewById(R.id.list_item_text));
			this.titleView.setText(((ListItemData) this.items.get(paramInt)).detail.location.title);
			// Remembering the index makes the next tap on the same marker run its action.
			CListMapView.setSelectedIndex(this.mapView, paramInt);
		}
		// Every path returns true, so marker taps are always consumed.
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint paramGeoPoint, MapView paramMapView) {
		// A tap on the map hides the popup before the tap is handed to the default handling.
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(paramGeoPoint, paramMapView);
	}
}
