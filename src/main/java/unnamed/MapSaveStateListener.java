/*
 * Forwards the save-state bundle to the MapView from the static getMapView; the constructor
 * argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import com.weitao.eva.client1547758.view.CListMapView;

public final class MapSaveStateListener implements SaveStateCallback
{
  public MapSaveStateListener(CListMapView cListMapView) {
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    CListMapView.getMapView().onSaveInstanceState(bundle);
  }
}
