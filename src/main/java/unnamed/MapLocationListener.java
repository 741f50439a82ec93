/*
 * Receives location fixes from the location client and moves the map to them. Each non-null fix is
 * copied into the map view's location data and pushed to the location overlay. The map is then
 * redrawn and animated to the new point.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.weitao.eva.client1547758.view.CListMapView;

public final class MapLocationListener implements BDLocationListener
{
  private CListMapView mapView;

  public MapLocationListener(CListMapView cListMapView) {
    mapView = cListMapView;
  }

  @Override
  public final void onReceiveLocation(BDLocation bDLocation) {
    if (bDLocation != null) {
      CListMapView.getLocationData(mapView).latitude = bDLocation.getLatitude();
      CListMapView.getLocationData(mapView).longitude = bDLocation.getLongitude();
      CListMapView.getLocationData(mapView).accuracy = bDLocation.getRadius();
      CListMapView.getLocationData(mapView).direction = bDLocation.getDerect();
      CListMapView.getLocationOverlay(mapView).setData(CListMapView.getLocationData(mapView));
      CListMapView.getMapView().refresh();
      // Degrees are scaled by a million into GeoPoint's integer units; for example, latitude 31.5
      // becomes 31500000. The animation also gets message 1 from the map view's handler.
      CListMapView.getMapController(mapView).animateTo(new GeoPoint((int)(CListMapView.getLocationData(mapView).latitude * 1000000.0), (int)(CListMapView.getLocationData(mapView).longitude * 1000000.0)), CListMapView.getUiHandler(mapView).obtainMessage(1));
    }
  }

  @Override
  public final void onReceivePoi(BDLocation bDLocation) {
  }
}
