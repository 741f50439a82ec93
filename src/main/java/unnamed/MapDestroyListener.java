/*
 * On destroy, stops the map view's location client if there is one, then destroys the MapView
 * returned by the static getMapView.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListMapView;

public final class MapDestroyListener implements DestroyCallback
{
  private CListMapView mapView;

  public MapDestroyListener(CListMapView cListMapView) {
    mapView = cListMapView;
  }

  @Override
  public final void onDestroy() {
    if (CListMapView.getLocationClient(mapView) != null) {
      CListMapView.getLocationClient(mapView).stop();
    }
    CListMapView.getMapView().destroy();
  }
}
