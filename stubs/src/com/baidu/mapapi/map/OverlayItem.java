// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayItem); not the real SDK.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * One marker: its point, title and snippet.
 */
public class OverlayItem
{
	private GeoPoint point;
	private String title;
	private String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet)
	{
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint()
	{
		return point;
	}

	public String getTitle()
	{
		return title;
	}

	public String getSnippet()
	{
		return snippet;
	}
}
