// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.map.ItemizedOverlay); not the real SDK.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A set of markers drawn with one drawable. A tap on marker i calls onTap(i); a tap elsewhere
 * calls onTap(GeoPoint, MapView).
 */
public class ItemizedOverlay extends Overlay
{
	private Drawable marker;
	private MapView mapView;
	private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView)
	{
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(List<OverlayItem> list)
	{
		items.addAll(list);
	}

	public OverlayItem getItem(int index)
	{
		return items.get(index);
	}

	public int size()
	{
		return items.size();
	}

	/** Called when marker index is tapped; true when the tap was handled. */
	protected boolean onTap(int index)
	{
		return false;
	}

	/** Called when the map is tapped at point; true when the tap was handled. */
	public boolean onTap(GeoPoint point, MapView mapView)
	{
		return false;
	}
}
