// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.map.MyLocationOverlay); not the real SDK.
package com.baidu.mapapi.map;

/**
 * Shows the user's own position (and optionally a compass) on a MapView.
 */
public class MyLocationOverlay extends Overlay
{
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView)
	{
	}

	public void setData(LocationData data)
	{
		this.data = data;
	}

	public LocationData getMyLocation()
	{
		return data;
	}

	public void enableCompass()
	{
		compass = true;
	}

	public void disableCompass()
	{
		compass = false;
	}

	public boolean isCompassEnable()
	{
		return compass;
	}
}
