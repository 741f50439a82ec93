// Plain stand-in for Google's maps library (com.google.android.gms.maps.GoogleMap); not the real library.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * A map that draws no tiles: it keeps its markers, camera, my-location flag and listeners.
 */
public class GoogleMap
{
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	private UiSettings uiSettings = new UiSettings();
	private LatLng cameraTarget;
	private float cameraZoom;
	private boolean myLocationEnabled;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;

	public interface OnMapClickListener
	{
		public void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener
	{
		public boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener
	{
		public void onInfoWindowClick(Marker marker);
	}

	/** Supplies the view of a marker's info window. */
	public interface InfoWindowAdapter
	{
		public View getInfoWindow(Marker marker);

		public View getInfoContents(Marker marker);
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers()
	{
		return markers;
	}

	public void clear()
	{
		markers.clear();
	}

	public UiSettings getUiSettings()
	{
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled)
	{
		// No permission check here; the maps library throws SecurityException without location
		// permission.
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled()
	{
		return myLocationEnabled;
	}

	public void moveCamera(CameraUpdate update)
	{
		cameraTarget = update.target;
		cameraZoom = update.zoom;
	}

	public void animateCamera(CameraUpdate update)
	{
		// Jumps at once; the maps library animates the move over time.
		moveCamera(update);
	}

	public LatLng getCameraTarget()
	{
		return cameraTarget;
	}

	public float getCameraZoom()
	{
		return cameraZoom;
	}

	public void setOnMapClickListener(OnMapClickListener listener)
	{
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener)
	{
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener)
	{
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter)
	{
		infoWindowAdapter = adapter;
	}

	public InfoWindowAdapter getInfoWindowAdapter()
	{
		return infoWindowAdapter;
	}

	/** A tap on empty map at point. */
	public void performMapClick(LatLng point)
	{
		if (mapClickListener != null)
			mapClickListener.onMapClick(point);
	}

	/** A tap on marker: the listener may consume it, else its info window opens. */
	public void performMarkerClick(Marker marker)
	{
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker))
			return;
		// Only opens the info window; the maps library's default also centres the camera on the
		// marker.
		marker.showInfoWindow();
	}

	/** A tap on the open info window of marker. */
	public void performInfoWindowClick(Marker marker)
	{
		if (infoWindowClickListener != null)
			infoWindowClickListener.onInfoWindowClick(marker);
	}
}
