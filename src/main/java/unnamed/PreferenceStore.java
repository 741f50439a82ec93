/*
 * Thin wrapper that reads and writes string values in the given SharedPreferences.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Small string get/put wrapper over SharedPreferences; put commits at once.
 */
public class PreferenceStore
{
	private SharedPreferences preferences;

	public PreferenceStore(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	public String getString(String key, String defaultValue)
	{
		// Returns defaultValue when the key is absent.
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value)
	{
		// commit writes to disk before returning, unlike apply.
		preferences.edit().putString(key, value).commit();
	}
}
