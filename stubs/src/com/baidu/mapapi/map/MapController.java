// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapController); not the real SDK.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Moves a MapView's camera (centre and zoom level).
 */
public class MapController
{
	GeoPoint center;
	int zoom = 12;
	boolean clickable;

	public void setZoom(int zoom)
	{
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint center)
	{
		this.center = center;
	}

	public void enableClick(boolean clickable)
	{
		this.clickable = clickable;
	}

	/** Centres on point, then sends message (when given) as the animation's end signal. */
	public void animateTo(GeoPoint point, Message message)
	{
		center = point;
		if (message != null && message.getTarget() != null)
			message.sendToTarget();
	}
}
