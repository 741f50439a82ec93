// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.map.LocationData); not the real SDK.
package com.baidu.mapapi.map;

/**
 * The position shown by a MyLocationOverlay: degrees, accuracy in metres, heading.
 */
public class LocationData
{
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
