// Plain stand-in for Google's maps library (com.google.android.gms.maps.model.MarkerOptions); not the real library.
package com.google.android.gms.maps.model;

/**
 * What a new marker shows: its position and title.
 */
public class MarkerOptions
{
	LatLng position;
	String title;

	public MarkerOptions position(LatLng position)
	{
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title)
	{
		this.title = title;
		return this;
	}
}
