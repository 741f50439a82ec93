/*
 * Click handler for the locate button that posts a LocateRunnable to the map container's message
 * queue.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListGMapView;

public final class MyLocationClickListener implements View.OnClickListener {
	/**
	 * Package-visible so LocateRunnable can reach the map view.
	 */
	final CListGMapView mapView;

	public MyLocationClickListener(CListGMapView view) {
		mapView = view;
	}

	@Override
	public final void onClick(View button) {
		mapView.mapContainer.post(new LocateRunnable(this));
	}
}
