// Plain stand-in for Apache Cordova's PluginManager; only the members the app calls.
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
}
