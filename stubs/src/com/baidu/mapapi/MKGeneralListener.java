// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.MKGeneralListener); not the real SDK.
package com.baidu.mapapi;

/**
 * Told about network problems and about the outcome of the map key check.
 */
public interface MKGeneralListener
{
	public void onGetNetworkState(int error);

	public void onGetPermissionState(int error);
}
