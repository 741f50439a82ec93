/*
 * Click handler that calls showSearch on the CListGMapView's controller on every click.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListGMapView;

public final class ShowSearchClickListener implements View.OnClickListener {
	private CListGMapView mapView;

	public ShowSearchClickListener(CListGMapView view) {
		mapView = view;
	}

	@Override
	public final void onClick(View v) {
		mapView.controller.showSearch();
	}
}
