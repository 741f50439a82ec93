/*
 * Posts a LocateToggleTask to the map view's handler when the locate button is tapped, so the
 * toggle runs there.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListMapView;

public final class LocateClickListener implements View.OnClickListener
{
  final CListMapView mapView;

  public LocateClickListener(CListMapView cListMapView) {
    mapView = cListMapView;
  }

  @Override
  public final void onClick(View view) {
    CListMapView.getUiHandler(mapView).post(new LocateToggleTask(this));
  }

}
