// Plain stand-in for Apache Cordova's CordovaInterface; only the members the app calls.
package org.apache.cordova;

import android.app.Activity;

/**
 * Stand-in for what a Cordova plugin reaches its host through.
 */
public interface CordovaInterface {

	Activity getActivity();
}
