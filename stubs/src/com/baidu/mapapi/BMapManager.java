// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.BMapManager); not the real SDK.
package com.baidu.mapapi;

import android.content.Context;

/**
 * The map engine. Its key check is a licence check, and this stand-in has no licence to grant:
 * init always refuses and reports a permission error to the listener.
 */
public class BMapManager
{
	/** The permission state reported when the key is refused (the value this app's listener reads as refused). */
	public static final int PERMISSION_DENIED = 0;

	public BMapManager(Context context)
	{
	}

	/** Checks the key; always refuses. */
	public boolean init(String key, MKGeneralListener listener)
	{
		if (listener != null)
			listener.onGetPermissionState(PERMISSION_DENIED);
		return false;
	}
}
