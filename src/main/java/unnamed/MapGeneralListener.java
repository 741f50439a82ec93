/*
 * Receives network and permission callbacks from the map SDK and logs each error code through
 * DialogFactory.log. A network callback always shows the network-error toast. A permission state
 * of 0 also shows it and clears the application's mapPermissionGranted flag.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;

public final class MapGeneralListener implements MKGeneralListener {
    public final void onGetNetworkState(int paramInt) {
        DialogFactory.log( "MyGeneralListener", "onGetNetworkState error is " + paramInt);
        // The duration argument 1 equals Toast.LENGTH_LONG.
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), 1).show();
    }

    public final void onGetPermissionState(int paramInt) {
        DialogFactory.log( "MyGeneralListener","onGetPermissionState error is " + paramInt);

        // Permission states other than 0 are only logged.
        if (paramInt == 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.network_error), 1).show();

            MyApplication.instance.mapPermissionGranted = false;
        }
    }
}
