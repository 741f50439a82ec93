// Plain stand-in for Google's maps library (com.google.android.gms.maps.UiSettings); not the real library.
package com.google.android.gms.maps;

/**
 * Which map controls are shown.
 */
public class UiSettings
{
	/**
	 * Starts off; the maps library enables the compass by default.
	 */
	private boolean compass;

	public void setCompassEnabled(boolean enabled)
	{
		compass = enabled;
	}

	public boolean isCompassEnabled()
	{
		return compass;
	}
}
