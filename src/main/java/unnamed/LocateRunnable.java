/*
 * Runnable posted by MyLocationClickListener that toggles the my-location display on a
 * CListGMapView's map. Turning it on also enables the compass and swaps the button image. It then
 * either opens the system location settings when the location service is off or, if a connected
 * client has a last fix, animates the camera there. Turning it off reverses the map, button and
 * compass changes.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListGMapView;

final class LocateRunnable implements Runnable {
	private MyLocationClickListener listener;

	LocateRunnable(MyLocationClickListener ctor) {
		listener = ctor;
	}

	@Override
	public final void run() {
		// reverse the current state and show or hide location
		if (CListGMapView.isLocationOn(listener.mapView)) {
			CListGMapView.getMap(listener.mapView).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.locate_off);
			CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(false);

			// The stored flag is flipped after the map changes, so the next run takes the other
			// branch.
			CListGMapView.setMyLocationOn(listener.mapView, false);
		} else {
			CListGMapView.getMap(listener.mapView).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.locate_on);
			CListGMapView.getMap(listener.mapView).getUiSettings().setCompassEnabled(true);

			CListGMapView.setMyLocationOn(listener.mapView, true);

			// When the service is off only the settings screen opens; the camera does not move on
			// this click.
			if (!CListGMapView.isLocationServiceOn(listener.mapView)) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				listener.mapView.startActivity(intent);
			} else if (CListGMapView.getClient(listener.mapView) != null	&& CListGMapView.getClient(listener.mapView).isConnected()
					&& CListGMapView.getClient(listener.mapView).getLastLocation() != null) {
				double latitude = CListGMapView.getClient(listener.mapView).getLastLocation().getLatitude();
				double longitude = CListGMapView.getClient(listener.mapView).getLastLocation().getLongitude();
				// Zoom 14 is fixed; with no connected client or no last fix the camera stays where
				// it is.
				CameraUpdate cam = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14.0F);
				CListGMapView.getMap(listener.mapView).animateCamera(cam);
			}
		}
	}
}
