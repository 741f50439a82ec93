/*
 * Runs on the handler after the ad check: loads the web view first, because the plugin service is
 * then added to its plugin manager.
 */
package unnamed;

import com.weitao.eva.client1547758.PhoneGap;

final class PluginRegistrar implements Runnable {
	private AdvPopupTask parent;
	
	PluginRegistrar(AdvPopupTask parent) {
		this.parent = parent;
	}
	
	public final void run() {
		PhoneGap.loadWebView(parent.gap);
		PhoneGap.getWebView(parent.gap).pluginManager.addService(
				"PhoneGapZhuiPlugin",
				"com.weitao.eva.client1547758.PhoneGapZhuiPlugin");
	}
}
