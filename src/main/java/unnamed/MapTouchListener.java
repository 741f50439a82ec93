/*
 * Touch listener that dismisses the map controller's popup on every touch and returns false so the
 * touch still reaches the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.view.CListGMapView;

public final class MapTouchListener implements View.OnTouchListener {
	private CListGMapView mapView;

	public MapTouchListener(CListGMapView view) {
		mapView = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		mapView.controller.dismissPopup();
		return false;
	}
}
