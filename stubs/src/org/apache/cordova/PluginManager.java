// Plain stand-in for Apache Cordova's PluginManager; only the members the app calls and getPlugin,
// through which Cordova reaches the plugin a page calls.
package org.apache.cordova;

import java.util.HashMap;

/**
 * Stand-in plugin registry: remembers which class serves each service name.
 */
public class PluginManager {

	private HashMap<String, String> services = new HashMap<String, String>();

	/** Registers the plugin class that answers the page's calls to the given service. */
	public void addService(String service, String className) {
		services.put(service, className);
	}

	/** A plugin made from the class registered for service; null when there is none. */
	public CordovaPlugin getPlugin(String service) {
		try {
			return (CordovaPlugin) Class.forName(services.get(service)).newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
