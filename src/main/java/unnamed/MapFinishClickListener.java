/*
 * Click listener that holds the map view given at construction; any click on the view it is
 * attached to ends that screen through its finish method.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListGMapView;

public final class MapFinishClickListener implements View.OnClickListener {
	private CListGMapView mapView;

	public MapFinishClickListener(CListGMapView view) {
		mapView = view;
	}

	@Override
	public final void onClick(View v) {
		// Finishes the map activity.
		mapView.finish();
	}
}
