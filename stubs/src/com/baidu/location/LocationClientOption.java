// Plain stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption); not the real SDK.
package com.baidu.location;

/**
 * Options for a LocationClient: whether GPS may be used.
 */
public class LocationClientOption
{
	boolean openGps;

	public void setOpenGps(boolean openGps)
	{
		this.openGps = openGps;
	}
}
