// Plain stand-in for the Baidu location SDK (com.baidu.location.LocationClient); not the real SDK.
package com.baidu.location;

import java.util.ArrayList;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Location client that reports Android's last known fix (from LocationManager) to its listeners
 * when asked with requestLocation().
 */
public class LocationClient
{
	private Context context;
	private boolean started;
	private LocationClientOption option = new LocationClientOption();
	private ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context)
	{
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener)
	{
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option)
	{
		this.option = option;
	}

	public void start()
	{
		started = true;
	}

	public void stop()
	{
		started = false;
	}

	public boolean isStarted()
	{
		return started;
	}

	/** Reports the last known fix, if the client is started and there is one. */
	public int requestLocation()
	{
		if (!started)
			return 1;
		Location fix = lastFix();
		// 2 here means no provider has a last known fix. In the Baidu SDK, 2 means no listener is
		// registered, yet this stub returns 0 with no listeners.
		if (fix == null)
			return 2;
		BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), fix.getBearing());
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			listener.onReceiveLocation(location);
		return 0;
	}

	private Location lastFix()
	{
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		Location best = null;
		String[] providers = option.openGps
				? new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }
				: new String[] { LocationManager.NETWORK_PROVIDER };
		for (String provider : providers)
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
