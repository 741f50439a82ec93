/*
 * Info-window adapter for map markers that reuses one inflated popup view and fills its text with
 * the marker's title in white.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListGMapView;

public final class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final View infoView;

	public MapInfoWindowAdapter(CListGMapView mapView) {
		// Inflated once with no parent and shared by every marker, so each call overwrites the
		// previous text.
		infoView = mapView.getLayoutInflater().inflate(R.layout.map_popup, null);
	}

	@Override
	public final View getInfoWindow(Marker marker) {
        View v = infoView;

        String title = marker.getTitle();
        TextView titleUi = (TextView) v.findViewById(R.id.list_item_text);

        // A null title sets empty text, so the previous marker's title does not linger in the
        // shared view.
        if (title != null) {
            SpannableString t = new SpannableString(title);
            t.setSpan(new ForegroundColorSpan(Color.WHITE), 0, t.length(), 0);

            titleUi.setText(t);
        } else {
            titleUi.setText("");
        }

        return infoView;
    }

	@Override
    public final View getInfoContents(Marker marker) {
    	// getInfoWindow never returns null, so the map library does not fall back to this method.
    	return null;
    }
}
