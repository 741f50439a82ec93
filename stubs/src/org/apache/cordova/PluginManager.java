// Plain stand-in for Apache Cordova's PluginManager; only the members the app calls and getPlugin,
// through which Cordova reaches the plugin a page calls.
package org.apache.cordova;

import java.util.HashMap;

/**
 * Stand-in plugin registry: remembers which class serves each service name.
 */
public class PluginManager {

	private HashMap<String, String> services = new HashMap<String, String>();
	CordovaInterface cordova;

	/** Registers the plugin class that answers the page's calls to the given service. */
	public void addService(String service, String className) {
		services.put(service, className);
	}

	/** A plugin made from the class registered for service, given the host as Cordova does; null when there is none. */
	public CordovaPlugin getPlugin(String service) {
		try {
			// New instance on each call and no initialize; Cordova keeps one per service and
			// initializes it.
			CordovaPlugin plugin = (CordovaPlugin) Class.forName(services.get(service)).newInstance();
			plugin.cordova = cordova;
			return plugin;
		} catch (Exception e) {
			return null;
		}
	}
}
