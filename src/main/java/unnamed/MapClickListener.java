/*
 * Map-click handler that clears the CListGMapView's current selection on any tap on the map,
 * whatever point was hit.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.weitao.eva.client1547758.view.CListGMapView;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
	private CListGMapView mapView;

	public MapClickListener(CListGMapView view) {
		mapView = view;
	}

	@Override
	public final void onMapClick(LatLng point) {
		mapView.clearSelection();
	}
}
