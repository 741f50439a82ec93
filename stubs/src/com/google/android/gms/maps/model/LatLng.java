// Plain stand-in for Google's maps library (com.google.android.gms.maps.model.LatLng); not the real library.
package com.google.android.gms.maps.model;

/**
 * A point in degrees.
 */
public class LatLng
{
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude)
	{
		// Not clamped or wrapped, unlike the maps library.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
