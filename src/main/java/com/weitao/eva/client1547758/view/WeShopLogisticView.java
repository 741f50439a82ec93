/*
 * Builds a tab bar above a scrolling list of lines. init fetches the tracking on a new thread
 * through loadTab, which posts the reply to the main-looper handler. show then replaces the lines
 * and draws the tabs from the first successful reply that has any. Tab clicks go to
 * LogisticTabClickListener along with the whole tab list.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;

import java.util.List;

import unnamed.ActionItem;
import unnamed.DialogFactory;
import unnamed.LogisticResult;
import unnamed.LogisticTabClickListener;

/**
 * Shipment tracking of an order: a tab per shipment and the tracking lines of the selected one.
 */
public class WeShopLogisticView extends LinearLayout
{
	private BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LinearLayout tabBar;
	private final LinearLayout traceList;
	/**
	 * Once true, later replies leave the tab bar as it is; updateItems can still redraw it
	 * directly.
	 */
	private boolean tabsShown;

	public WeShopLogisticView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		tabBar = new LinearLayout(context);
		addView(tabBar);
		ScrollView scroll = new ScrollView(context);
		traceList = new LinearLayout(context);
		traceList.setOrientation(VERTICAL);
		scroll.addView(traceList);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Keeps the activity and loads the tracking for the item's action. */
	public void init(BaseActivity activity, final ActionItem item)
	{
		this.activity = activity;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				loadTab(WeShopLogisticView.this, item);
			}
		}).start();
	}

	/** Redraws the tabs in tabBar, marking the selected one. */
	public void updateItems(List items, LinearLayout tabBar)
	{
		tabBar.removeAllViews();
		for (Object entry : items)
		{
			// The raw list must hold only ActionItem, or the cast throws ClassCastException.
			ActionItem tab = (ActionItem)entry;
			Button button = new Button(getContext());
			button.setText(tab.title);
			button.setSelected(tab.selected);
			// The selected tab is disabled, so it cannot be picked again.
			button.setEnabled(!tab.selected);
			button.setOnClickListener(new LogisticTabClickListener(this, items, tab));
			tabBar.addView(button);
		}
	}

	/** The bar holding the shipment tabs. */
	public static LinearLayout getTabBar(WeShopLogisticView view)
	{
		return view.tabBar;
	}

	/**
	 * Loads the tracking of the action (call off the UI thread) and shows it; the tabs are drawn
	 * from the first reply only.
	 */
	public static void loadTab(final WeShopLogisticView view, ActionItem action)
	{
		try
		{
			final LogisticResult result = DialogFactory.loadLogistic(view.activity, action);
			view.handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					view.show(result);
				}
			});
		}
		catch (Exception e)
		{
			// A failed load is only printed; the view keeps what it showed before.
			e.printStackTrace();
		}
	}

	private void show(LogisticResult result)
	{
		traceList.removeAllViews();
		// A failed reply shows just its message, with the tabs left alone.
		if (!result.status.success)
		{
			addLine(result.status.message);
			return;
		}
		if (!tabsShown && result.tabs.size() > 0)
		{
			tabsShown = true;
			updateItems(result.tabs, tabBar);
		}
		for (String trace : result.traces)
			addLine(trace);
	}

	private void addLine(String text)
	{
		TextView line = new TextView(getContext());
		line.setText(text);
		traceList.addView(line);
	}
}
