/*
 * On load, resumes the MapView returned by the static getMapView; the constructor keeps no
 * reference.
 */
package unnamed;

import com.weitao.eva.client1547758.view.CListMapView;

public final class MapResumeListener implements LoadListener
{
  public MapResumeListener(CListMapView cListMapView) {
  }

  @Override
  public final void onLoad() {
    CListMapView.getMapView().onResume();
  }
}
