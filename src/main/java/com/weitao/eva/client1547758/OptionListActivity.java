/*
 * Shows the options menu. createView sets the header and returns an OptionListLayout, and
 * loadOptions builds the option items and puts them on the public listView through an
 * OptionAdapter. listView must be set before loadOptions runs.
 */
package com.weitao.eva.client1547758;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.OptionAdapter;
import unnamed.OptionItem;
import unnamed.OptionListLayout;

/**
 * The options menu: home, account, settings, share, refresh, about and exit (option ids 1 to 7).
 * Extra "HideAccount" true leaves out the account option; the icons after the first then skip
 * its icon (shiftMenuIcons).
 */
public class OptionListActivity extends BaseActivity
{
	public ListView listView;
	public boolean shiftMenuIcons;

	@Override
	protected View createView(ActionItem item)
	{
		setHeaderTitle(getString(R.string.option_title), null);
		return new OptionListLayout(this, this);
	}

	/** Fills the list with the options. */
	public static void loadOptions(OptionListActivity activity)
	{
		activity.shiftMenuIcons = activity.getIntent().getBooleanExtra("HideAccount", false);
		int[] titles = { R.string.option_home, R.string.option_account, R.string.option_settings, R.string.option_share,
				R.string.option_refresh, R.string.option_about, R.string.option_exit };
		ArrayList<OptionItem> options = new ArrayList<OptionItem>();
		for (int i = 0; i < titles.length; i++)
		{
			// Ids come from the position in titles, not the position in the list, so they stay
			// fixed. With the account option hidden, the list holds six items with ids 1 and 3 to
			// 7.
			if (i == 1 && activity.shiftMenuIcons)
				continue;
			options.add(new OptionItem(activity, activity.getString(titles[i]), i + 1));
		}
		activity.listView.setAdapter(new OptionAdapter(activity, activity, options));
	}
}
