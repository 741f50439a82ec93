// Plain stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener); not the real SDK.
package com.baidu.location;

/**
 * Told about each location fix a LocationClient gets.
 */
public interface BDLocationListener
{
	public void onReceiveLocation(BDLocation location);

	public void onReceivePoi(BDLocation location);
}
