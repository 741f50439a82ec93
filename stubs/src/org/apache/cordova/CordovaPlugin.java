// Plain stand-in for Apache Cordova's CordovaPlugin; only the members the app uses.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in base of a native plugin that page scripts call by service name.
 */
public class CordovaPlugin {

	public CordovaInterface cordova;

	/** Runs one call from the page; false means the action is unknown. */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
		return false;
	}
}
