/*
 * Builds the local notification settings screen from an XML preference resource. It shows each
 * preference's stored value as its summary and gives every preference a listener built with this
 * activity and that preference, which handles later changes. The interval arrays are public
 * fields, so code holding this activity can read them. The summaries set here are only the values
 * at start.
 */
package com.weitao.eva.client1547758;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPrefListener;
import unnamed.EndTimePrefListener;
import unnamed.IntervalPrefListener;
import unnamed.StartTimePrefListener;
import unnamed.VibratePrefListener;

/**
 * Local notification settings: background checks on/off, check interval, the hours in which
 * notices may come, and vibration.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/** Interval choices (minutes) and their labels, in the same order; three entries. */
	public String[] intervalValues;
	public String[] intervalLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.local_settings);
		addPreferencesFromResource(R.xml.local_settings);
		// Read after the preferences are loaded and before the interval summary, which indexes
		// intervalLabels.
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalLabels = getResources().getStringArray(R.array.interval_labels);

		CheckBoxPreference background = (CheckBoxPreference)findPreference("bgnotification");
		// setSummary receives a string resource id here, chosen by the checkbox state.
		background.setSummary(background.isChecked() ? R.string.enabled : R.string.disabled);
		background.setOnPreferenceChangeListener(new BackgroundNotifyPrefListener(this, background));

		ListPreference interval = (ListPreference)findPreference("interval");
		// findIndexOfValue gives the position of the stored value in the preference's own entry
		// values, or -1 when nothing is stored or the value is not among them. That position is
		// used in intervalLabels, so the two arrays must keep one order. For example, a stored
		// value that is the second entry gives index 1 and the second label, and -1 leaves the
		// summary empty.
		int index = interval.findIndexOfValue(interval.getValue());
		interval.setSummary(index >= 0 ? intervalLabels[index] : "");
		interval.setOnPreferenceChangeListener(new IntervalPrefListener(this, interval));

		ListPreference start = (ListPreference)findPreference("starttime");
		// The summary is the stored hour followed by the R.string.hour text; the end time below
		// works the same way.
		start.setSummary(start.getValue() + getString(R.string.hour));
		start.setOnPreferenceChangeListener(new StartTimePrefListener(this, start));

		ListPreference end = (ListPreference)findPreference("endtime");
		end.setSummary(end.getValue() + getString(R.string.hour));
		end.setOnPreferenceChangeListener(new EndTimePrefListener(this, end));

		CheckBoxPreference vibrate = (CheckBoxPreference)findPreference("vibrate");
		vibrate.setSummary(vibrate.isChecked() ? R.string.enabled : R.string.disabled);
		vibrate.setOnPreferenceChangeListener(new VibratePrefListener(this, vibrate));
	}
}
