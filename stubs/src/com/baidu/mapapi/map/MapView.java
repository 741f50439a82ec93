// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView); not the real SDK.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * A map view that draws no tiles: it keeps its overlays, its camera (through its MapController)
 * and the child views placed at map points.
 */
public class MapView extends FrameLayout
{
	private ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	private MapController controller = new MapController();
	private boolean zoomControls;

	public MapView(Context context)
	{
		super(context);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public MapController getController()
	{
		return controller;
	}

	public GeoPoint getMapCenter()
	{
		return controller.center;
	}

	public int getZoomLevel()
	{
		return controller.zoom;
	}

	public void setBuiltInZoomControls(boolean on)
	{
		zoomControls = on;
	}

	/** Redraws the map with its current overlays. */
	public void refresh()
	{
		invalidate();
	}

	/** Set once onResume is called. */
	public boolean resumed;

	public void onResume()
	{
		resumed = true;
	}

	public void onPause()
	{
	}

	public void onSaveInstanceState(Bundle state)
	{
		if (controller.center != null)
		{
			state.putInt("map_center_lat", controller.center.getLatitudeE6());
			state.putInt("map_center_lng", controller.center.getLongitudeE6());
		}
		state.putInt("map_zoom", controller.zoom);
	}

	public void destroy()
	{
		overlays.clear();
	}

	/**
	 * Places a child view at a map point; align says which part of the view sits on the point.
	 */
	public static class LayoutParams extends FrameLayout.LayoutParams
	{
		public static final int BOTTOM_CENTER = 1;

		public GeoPoint point;
		public int align;

		public LayoutParams(int width, int height, GeoPoint point, int align)
		{
			super(width, height);
			this.point = point;
			this.align = align;
		}
	}
}
