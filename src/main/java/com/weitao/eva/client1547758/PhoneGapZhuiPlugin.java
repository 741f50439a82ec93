/*
 * Cordova plugin whose execute answers only the dispatch action. It builds an ActionItem from the
 * first argument, hands it with the host activity to ActionDispatcher, and reports success with
 * the action name.
 */
package com.weitao.eva.client1547758;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * The app's Cordova plugin (service "PhoneGapZhuiPlugin"): lets the web app run app actions.
 * Action "dispatch" takes one argument, an ActionItem as JSON, and opens its screen.
 */
public class PhoneGapZhuiPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
		// Returning false tells Cordova the action is unknown.
		if (!"dispatch".equals(action))
			return false;
		// A missing first argument, or one that is not a JSON object, makes getJSONObject throw
		// JSONException out of execute before anything is dispatched.
		ActionDispatcher.dispatch(cordova.getActivity(), new ActionItem(args.getJSONObject(0)), null);
		callbackContext.success(action);
		return true;
	}
}
