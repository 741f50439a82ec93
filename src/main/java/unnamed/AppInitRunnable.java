/*
 * When run, clears the application's initializing flag by calling MyApplication.setInitializing
 * with false.
 */
package unnamed;

import com.weitao.eva.client1547758.MyApplication;

public final class AppInitRunnable implements Runnable {
    private MyApplication application;

    public AppInitRunnable( MyApplication application) {
        this.application = application;
    }

    public final void run() {
        MyApplication.setInitializing(application, false);
    }
}
