// Plain stand-in for the cn.zhui.push SDK's socket push service (the SDK is not available);
// it keeps no connection and receives nothing.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the socket push service: starts and stops, does nothing.
 */
public class TuisongService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
