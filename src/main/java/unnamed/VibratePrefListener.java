/*
 * Handles the vibrate checkbox in local settings. It switches the summary between the localized
 * enabled and disabled strings, and puts the new state under "vibrate" in an editor for the app's
 * preferences file. A CheckBoxPreference supplies newValue as a Boolean, hence the cast.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.weitao.eva.client1547758.LocalSettingsActivity;
import com.weitao.eva.client1547758.R;

public final class VibratePrefListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibratePrefListener(LocalSettingsActivity activity, CheckBoxPreference preference)
    {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
    {
        String str;
        if (((Boolean)newValue).booleanValue() == true)
            str = activity.getString(R.string.enabled);
        else
            str = activity.getString(R.string.disabled);
        preference.setSummary(str);
        activity.getSharedPreferences("com.weitao.eva.client1547758_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)newValue).booleanValue());
        // Returning true accepts the change, so the checkbox keeps its own persisted state as
        // well.
        return true;
    }
}
