// Plain stand-in for Google Play services' location client (com.google.android.gms.location.LocationClient); not the real library.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location client whose last location is Android's last known fix (from LocationManager).
 */
public class LocationClient
{
	private Context context;
	private boolean connected;

	public LocationClient(Context context)
	{
		this.context = context;
	}

	public void connect()
	{
		// Connects at once; Play services connects asynchronously and reports through callbacks.
		connected = true;
	}

	public void disconnect()
	{
		connected = false;
	}

	public boolean isConnected()
	{
		return connected;
	}

	/** The newest last known fix of the GPS and network providers, or null. */
	public Location getLastLocation()
	{
		// Answers while disconnected too; Play services throws IllegalStateException then.
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		Location best = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER })
		{
			try
			{
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null && (best == null || fix.getTime() > best.getTime()))
					best = fix;
			}
			catch (Exception e)
			{
				// no permission or no such provider
			}
		}
		return best;
	}
}
