// Plain stand-in for Google's maps library (com.google.android.gms.maps.MapView); not the real library.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The view that holds a GoogleMap; the host forwards its lifecycle calls.
 */
public class MapView extends FrameLayout
{
	private GoogleMap map = new GoogleMap();

	public MapView(Context context)
	{
		super(context);
	}

	public GoogleMap getMap()
	{
		return map;
	}

	/**
	 * Does nothing; the maps library's MapView needs this call forwarded.
	 */
	public void onCreate(Bundle state)
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onDestroy()
	{
	}

	public void onSaveInstanceState(Bundle state)
	{
	}
}
