// Plain stand-in for the Baidu location SDK (com.baidu.location.BDLocation); not the real SDK.
package com.baidu.location;

/**
 * One location fix: position in degrees, accuracy radius in metres, and heading.
 */
public class BDLocation
{
	private double latitude;
	private double longitude;
	private float radius;
	private float direction;

	public BDLocation(double latitude, double longitude, float radius, float direction)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.direction = direction;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public float getRadius()
	{
		return radius;
	}

	/** The heading in degrees (the SDK spells it this way). */
	public float getDerect()
	{
		return direction;
	}
}
