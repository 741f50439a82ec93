// Plain stand-in for Apache Cordova's CallbackContext; only the members the app calls.
package org.apache.cordova;

/**
 * Stand-in for the answer channel of one plugin call; keeps the last answer.
 */
public class CallbackContext {

	public String result;
	public boolean failed;

	/**
	 * Only records; Cordova sends results to the page.
	 */
	public void success(String message) {
		result = message;
		failed = false;
	}

	public void error(String message) {
		result = message;
		failed = true;
	}
}
