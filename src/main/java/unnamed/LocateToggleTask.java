/*
 * Flips the map view's locating flag and applies the new state. Turning it on starts the location
 * client if needed, sets its options, requests a fix, enables the compass and shows locate_on.
 * Turning it off stops the client if it is started, disables the compass and shows locate_off.
 */
package unnamed;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListMapView;

final class LocateToggleTask implements Runnable
{
  private LocateClickListener owner;

  LocateToggleTask(LocateClickListener locateClickListener) {
    owner = locateClickListener;
  }

  @Override
  public final void run() {
    CListMapView.setLocating(owner.mapView, !CListMapView.isLocating(owner.mapView));
    if (CListMapView.isLocating(owner.mapView)) {
      // Start and stop are only called when the client's isStarted state calls for them.
      if (!CListMapView.getLocationClient(owner.mapView).isStarted()) {
        CListMapView.getLocationClient(owner.mapView).start();
      }
      CListMapView.initLocationOption(owner.mapView);
      CListMapView.getLocationClient(owner.mapView).requestLocation();
      CListMapView.getLocationOverlay(owner.mapView).enableCompass();
      CListMapView.getLocateButton(owner.mapView).setBackgroundResource(R.drawable.locate_on);
    } else {
      if (CListMapView.getLocationClient(owner.mapView).isStarted()) {
        CListMapView.getLocationClient(owner.mapView).stop();
      }
      CListMapView.getLocationOverlay(owner.mapView).disableCompass();
      CListMapView.getLocateButton(owner.mapView).setBackgroundResource(R.drawable.locate_off);
    }
  }
}
