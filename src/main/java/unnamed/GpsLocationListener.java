/*
 * Receives location updates for the main activity, stores each fix, and publishes it as a
 * "latitude,longitude" string in ApiConstants.location. While no app data is loaded, a fix or a
 * disabled provider starts the content load on a new thread. The activity's loading flag makes
 * sure only one load starts. Status changes are only logged.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.weitao.eva.client1547758.main;

public final class GpsLocationListener implements LocationListener {
	private main mainActivity;
	
	public GpsLocationListener(main mainActivity){
		this.mainActivity=mainActivity;
	}

	@Override
	public final void onLocationChanged(Location location) {
		main.setLocation(mainActivity, location);
		// E.g. latitude 31.2 and longitude 121.5 give "31.2,121.5".
		ApiConstants.location = main.getLocation(mainActivity).getLatitude() + "," + main.getLocation(mainActivity).getLongitude();

		//如果网络定位成功，则取消GPS定位功能
		if(main.getAppData(mainActivity) == null){
			DialogFactory.debug("ZhuiDebug", "locationManager.removeUpdates");
			// A fix from the network provider unregisters this listener from the location manager.
			// Fixes from other providers keep it registered.
			if(LocationManager.NETWORK_PROVIDER.equals(location.getProvider())){
				main.getLocationManager(mainActivity).removeUpdates(GpsLocationListener.this);
			}
			// The loading flag is set before the thread starts, so a later fix or provider event
			// finds it set and starts no second load.
			if(!main.isLoading(mainActivity)){
				DialogFactory.debug("ZhuiDebug", "loadContent 3");
				main.setLoading(mainActivity, true);
				(new Thread(main.getLoadContentTask(mainActivity))).start();
			}
		}
	}

	@Override
	public final void onProviderDisabled(String provider) {
		// A disabled provider still starts the first load, without waiting for a location.
		if(main.getAppData(mainActivity) == null){
			if(!main.isLoading(mainActivity)){
				main.setLoading(mainActivity, true);
				(new Thread(main.getLoadContentTask(mainActivity))).start();
			}
		}
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		switch (status) {    
		case LocationProvider.OUT_OF_SERVICE:    
			DialogFactory.log("GPS", "当前GPS状态为服务区外状态");
			break;    
		case LocationProvider.TEMPORARILY_UNAVAILABLE:    
			DialogFactory.log("GPS", "当前GPS状态为暂停服务状态");
			break;    
		case LocationProvider.AVAILABLE:    
			DialogFactory.log("GPS", "当前GPS状态为可见状态");
			break;    
		}    
	}
}
