/*
 * Handles a change to the start-time list preference. It shows the chosen hour followed by the
 * localized hour label as the summary, and commits the raw value under "starttime" in the app's
 * preferences file. Returning true lets the preference keep its own value as well.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import com.weitao.eva.client1547758.LocalSettingsActivity;
import com.weitao.eva.client1547758.R;

public final class StartTimePrefListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimePrefListener(LocalSettingsActivity activity, ListPreference preference)
    {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
    {
        // A ListPreference supplies a String value. For example, "8" becomes the summary "8"
        // followed by the hour string.
        preference.setSummary((String) newValue + activity.getString(R.string.hour));
        SharedPreferences.Editor localEditor = activity.getSharedPreferences("com.weitao.eva.client1547758_preferences", Context.MODE_PRIVATE).edit();
        localEditor.putString("starttime", (String) newValue);
        localEditor.commit();
        return true;
    }
}
