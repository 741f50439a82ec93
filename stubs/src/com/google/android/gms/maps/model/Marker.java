// Plain stand-in for Google's maps library (com.google.android.gms.maps.model.Marker); not the real library.
package com.google.android.gms.maps.model;

/**
 * A marker on a GoogleMap, with an info window that can be shown or hidden.
 */
public class Marker
{
	private LatLng position;
	private String title;
	private boolean infoWindowShown;

	/** Made by GoogleMap.addMarker. */
	public Marker(MarkerOptions options)
	{
		position = options.position;
		title = options.title;
	}

	public LatLng getPosition()
	{
		return position;
	}

	public String getTitle()
	{
		return title;
	}

	public void showInfoWindow()
	{
		// Leaves other markers shown; the maps library shows only one info window.
		infoWindowShown = true;
	}

	public void hideInfoWindow()
	{
		infoWindowShown = false;
	}

	public boolean isInfoWindowShown()
	{
		return infoWindowShown;
	}
}
