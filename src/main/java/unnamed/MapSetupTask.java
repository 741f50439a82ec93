/*
 * Prepares the map for a CListMapView's items. It centers on the first item at zoom 14, enables
 * taps and zoom controls, adds a MapItemOverlay of markers and attaches a hidden title popup. The
 * overlay is built before addItem runs because its constructor fills the view's overlay item list,
 * which addItem then reads.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListMapView;

public final class MapSetupTask implements Runnable
{
  private CListMapView mapView;

  public MapSetupTask(CListMapView cListMapView) {
    mapView = cListMapView;
  }

  @Override
  public final void run() {
    // center on the first item, coordinates are given in degrees
    GeoPoint geoPoint = new GeoPoint((int)(1000000.0 * Double.parseDouble(((ListItemData)CListMapView.getData(mapView).items.get(0)).detail.location.latitude)), (int)(1000000.0 * Double.parseDouble(((ListItemData)CListMapView.getData(mapView).items.get(0)).detail.location.longitude)));
    CListMapView.getMapController(mapView).setZoom(14);
    CListMapView.getMapController(mapView).setCenter(geoPoint);
    CListMapView.getMapController(mapView).enableClick(true);
    CListMapView.getMapView().setBuiltInZoomControls(true);
    Drawable drawable = mapView.getResources().getDrawable(R.drawable.map_marker);
    // The bounds match the marker's natural size anchored at 0,0, since a drawable with no bounds
    // draws at zero size.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    CListMapView.setOverlay(mapView, new MapItemOverlay(mapView, drawable, CListMapView.getData(mapView).items, CListMapView.getMapView()));
    CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(mapView));
    CListMapView.getOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));
    CListMapView.getMapView().refresh();
    CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(R.layout.map_popup, null));
    // The popup is added with no position; MapItemOverlay's onTap later moves it to a tapped
    // marker and shows it.
    CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
    CListMapView.getPopupView().setVisibility(View.GONE);
  }
}
