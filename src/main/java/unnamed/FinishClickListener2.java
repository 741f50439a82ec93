package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.CListGMapView;

public final class FinishClickListener2 implements View.OnClickListener {
	private CListGMapView mapView;

	public FinishClickListener2(CListGMapView view) {
		mapView = view;
	}

	@Override
	public final void onClick(View v) {
		// Finishes the map activity.
		mapView.finish();
	}
}
