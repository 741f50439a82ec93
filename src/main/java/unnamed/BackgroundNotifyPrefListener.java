/*
 * Reacts to the background-notification checkbox in local settings. Turning it on starts, and
 * turning it off stops, the push service chosen by the pushclienttag string resource. It then
 * updates the summary text and saves the choice under "bgnotification" in the app's preferences
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.push.TuisongService;

import com.weitao.eva.client1547758.CheckNewService;
import com.weitao.eva.client1547758.LocalSettingsActivity;
import com.weitao.eva.client1547758.R;

public final class BackgroundNotifyPrefListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotifyPrefListener(LocalSettingsActivity activity, CheckBoxPreference preference)
    {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange(Preference changedPreference, Object newValue)
    {
        // Both branches commit synchronously, so the stored flag matches the checkbox before the
        // change is accepted.
        SharedPreferences.Editor localEditor = activity.getSharedPreferences("com.weitao.eva.client1547758_preferences", Context.MODE_PRIVATE).edit();
        if (((Boolean)newValue).booleanValue() == true)
        {
            // Tag "http" selects the polling CheckNewService and "socket" selects TuisongService.
            // With any other tag value no service is touched, but the summary and stored flag
            // still change.
            if (activity.getString(R.string.pushclienttag).equals("http"))
                activity.startService(new Intent(activity, CheckNewService.class));
            if (activity.getString(R.string.pushclienttag).equals("socket"))
                activity.startService(new Intent(activity, TuisongService.class));
            preference.setSummary(activity.getString(R.string.enabled));
            localEditor.putBoolean("bgnotification", true);
            localEditor.commit();
        }
        else
        {
            if (activity.getString(R.string.pushclienttag).equals("http"))
                activity.stopService(new Intent(activity, CheckNewService.class));
            if (activity.getString(R.string.pushclienttag).equals("socket"))
                activity.stopService(new Intent(activity, TuisongService.class));
            preference.setSummary(activity.getString(R.string.disabled));
            localEditor.putBoolean("bgnotification", false);
            localEditor.commit();
        }
        // Returning true lets the framework persist the new checkbox state as well.
        return true;
    }
}
