// Plain stand-in for Google's maps library (com.google.android.gms.maps.CameraUpdateFactory); not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Builds camera moves.
 */
public class CameraUpdateFactory
{
	public static CameraUpdate newLatLngZoom(LatLng target, float zoom)
	{
		return new CameraUpdate(target, zoom);
	}
}
