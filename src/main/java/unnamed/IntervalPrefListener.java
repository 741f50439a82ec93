/*
 * Handles a change to the polling-interval list preference. It looks up the label that matches the
 * new value, shows that label as the summary and saves the value under "interval". When the push
 * client tag is "http", it restarts CheckNewService.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import com.weitao.eva.client1547758.CheckNewService;
import com.weitao.eva.client1547758.LocalSettingsActivity;
import com.weitao.eva.client1547758.R;

public final class IntervalPrefListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public IntervalPrefListener( LocalSettingsActivity activity,
            ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange( Preference changedPreference,
            Object newValue) {
        int i = 0;
        // Linear search over the first three entries of the activity's intervalValues. The index
        // found selects the label at the same position in intervalLabels, so the two arrays must
        // stay parallel and in the same order.
        for (i = 0; i < 3; i++) {
            if (activity.intervalValues[i].equals(newValue))
                break;
        }
        preference.setSummary(activity.intervalLabels[i]);
        SharedPreferences.Editor localEditor = activity.getSharedPreferences(
                "com.weitao.eva.client1547758_preferences", 0).edit();
        localEditor.putString("interval", (String) newValue);
        localEditor.commit();
        // For any tag other than "http", only the summary and the stored value change.
        boolean check = activity.getString(R.string.pushclienttag).equals(
                "http");
        if (check) {
            // restart the polling service so the new interval takes effect
            activity.stopService(new Intent(activity, CheckNewService.class));
            Intent intent = new Intent(activity, CheckNewService.class);
            activity.startService(intent);
        }
        return true;
    }
}
