/*
 * Builds a paged list screen: a fixed bar (home button plus a horizontally scrolling tab strip)
 * over a ListView whose footer is a progress spinner. init creates the query and adapter, installs
 * the scroll and activity-result listeners and calls reload. reload resets paging and starts
 * getLoadTask on a new thread; that task calls loadPage off the UI thread and gets the page back
 * through handler on the UI thread. There, applyResult merges rows and tabs and refreshList
 * redraws them. Helper classes reach this view's state only through the static accessors, and the
 * items list is shared with the adapter and changed on the UI thread just before
 * notifyDataSetChanged.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.ContentItem;
import unnamed.HomeClickListener;
import unnamed.ItemListAdapter;
import unnamed.ListActivityResultListener;
import unnamed.ListLoadResult;
import unnamed.ListQuery;
import unnamed.ListRefreshListener;
import unnamed.ListResultNotifier;
import unnamed.ListScrollListener;
import unnamed.MoreItem;
import unnamed.RefreshCallback;
import unnamed.ScrollCallback;

/**
 * A paged list of content rows (thumbnail, title, action button) under a bar of tabs and a home
 * button. Scrolling to the end (or tapping the "more" row) loads the next page. A tab opens its
 * action for a result; coming back from a type-261 tab reloads the list.
 */
public class CListView extends LinearLayout
{
	/** Posts load results to the UI thread. */
	public Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Set by init; the load task, dialogs and tab clicks all use it, so init must run before any
	 * load.
	 */
	private BaseActivity activity;
	private ListQuery query;
	private final ListView listView;
	private final ProgressBar footerView;
	private final LinearLayout tabBar;
	private final ArrayList<ContentItem> items = new ArrayList<ContentItem>();
	private final ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	private ItemListAdapter adapter;
	private ListLoadResult result;
	/**
	 * Paging state: currentPage is the last loaded or requested page and pageCount the total
	 * reported with it; both start at 1 and each successful page overwrites them.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * -1 means no position recorded; reload sets it back to -1 on each fresh load.
	 */
	private int lastScrollPosition = -1;
	/**
	 * Volatile because it is set on the loading thread and cleared in the UI-thread callback, so
	 * reads from either thread see the latest value.
	 */
	private volatile boolean loading;
	/**
	 * true makes the next successful load clear rows and tabs first, false makes it append; reload
	 * always sets it to true.
	 */
	private boolean refreshMode = true;

	public CListView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		Button home = new Button(context);
		home.setText(R.string.option_home);
		home.setOnClickListener(new HomeClickListener(this));
		bar.addView(home);
		tabBar = new LinearLayout(context);
		HorizontalScrollView tabScroll = new HorizontalScrollView(context);
		tabScroll.addView(tabBar);
		bar.addView(tabScroll);
		addView(bar);
		listView = new ListView(context);
		footerView = new ProgressBar(context);
		footerView.setVisibility(View.GONE);
		// The spinner is a non-selectable footer (null data, isSelectable false), added before
		// init sets the adapter, which older ListView versions require; it stays hidden until a
		// load starts.
		listView.addFooterView(footerView, null, false);
		// Height 0 with weight 1 lets the list fill whatever height the bar leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the list that item names and loads its first page. */
	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		query = new ListQuery(item);
		// The adapter holds the same items list this view mutates, so every change needs a
		// following notifyDataSetChanged, done in refreshList.
		adapter = new ItemListAdapter(this, activity, new AdapterConfig(query.item), items);
		listView.setAdapter(adapter);
		final ScrollCallback scrollCallback = new ListScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state)
			{
			}

			// Only onScroll is forwarded: the first visible position, visible count and total
			// count (footer included) go to ListScrollListener.
			public void onScroll(AbsListView view, int first, int visible, int total)
			{
				scrollCallback.onScroll(first, visible, total);
			}
		});
		// Results returning to this screen go to a listener bound to the list's own item; tab
		// clicks later replace it with one bound to the tab.
		activity.setActivityResultHandler(new ListActivityResultListener(this, query.item));
		reload(this, activity);
	}

	/** Reloads the list from page 1. */
	public static void reload(CListView view, android.app.Activity activity)
	{
		// Resets paging to page 1 and forces replace mode, so the loaded page clears the old rows
		// and tabs instead of appending to them.
		view.currentPage = 1;
		view.query.page = 1;
		view.lastScrollPosition = -1;
		view.refreshMode = true;
		// The spinner shows until the page arrives; the load callback hides it whether the load
		// worked or not.
		view.footerView.setVisibility(View.VISIBLE);
		new Thread(getLoadTask(view)).start();
	}

	/** Loads the page of query.page off the UI thread and shows it (or the error) on the UI thread. */
	public static Runnable getLoadTask(final CListView view)
	{
		return new Runnable() {
			public void run()
			{
				// Set on the worker thread before the blocking load and cleared only in the
				// UI-thread callback, so the flag covers the whole round trip.
				view.loading = true;
				loadPage(view.activity, view.query, view.handler, new PageHandler() {
					public void onPage(ListLoadResult page)
					{
						view.loading = false;
						view.footerView.setVisibility(View.GONE);
						// Three outcomes: a successful page is merged and shown; a page with a
						// failed status shows its message; null means the load threw, and the user
						// is offered a retry through ListRefreshListener.
						if (page != null && page.status.success)
						{
							if (view.refreshMode)
							{
								view.items.clear();
								view.tabs.clear();
							}
							applyResult(view, page);
							refreshList(view);
							new ListResultNotifier(view).onLoad();
						}
						else if (page != null)
						{
							ActionDispatcher.showError(view.activity, page.status.message, page.status);
						}
						else
						{
							retry(view.activity, new ListRefreshListener(view));
						}
					}
				});
			}
		};
	}

	/** Handed a loaded page (null when the load failed) on the UI thread. */
	public interface PageHandler
	{
		public void onPage(ListLoadResult page);
	}

	/** Loads the page of query (call it off the UI thread) and hands it to pageHandler through handler. */
	public static void loadPage(BaseActivity activity, ListQuery query, Handler handler, final PageHandler pageHandler)
	{
		// Any exception from the load is printed and turned into a null page, which getLoadTask
		// treats as a failed load with a retry offer.
		ListLoadResult loaded = null;
		try
		{
			loaded = unnamed.DialogFactory.loadList(activity, query);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		final ListLoadResult page = loaded;
		// The callback always runs on the handler's thread (the main looper for this view), also
		// for a null page.
		handler.post(new Runnable() {
			public void run()
			{
				pageHandler.onPage(page);
			}
		});
	}

	/** Offers to load again after a failed load. */
	public static void retry(android.app.Activity activity, final RefreshCallback refreshCallback)
	{
		// Cancel only closes the dialog; the list stays as it was and no new load starts.
		new android.app.AlertDialog.Builder(activity).setTitle(R.string.alert_dialog_title)
				.setMessage(R.string.list_failed)
				.setPositiveButton(R.string.alert_dialog_retry, new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int which)
					{
						refreshCallback.onRefresh();
					}
				}).setNegativeButton(R.string.alert_dialog_cancel, null).show();
	}

	/** Appends the rows of result (after any earlier "more" row is dropped) and takes its tabs and page numbers. */
	public static void applyResult(CListView view, ListLoadResult result)
	{
		view.result = result;
		// Drops a trailing MoreItem so new rows follow the real rows, then re-adds one only if
		// pages remain. Example: 10 rows plus More, then page 2 of 3 with 10 rows gives 20 rows
		// plus More; page 3 of 3 then gives 30 rows and no More.
		if (view.items.size() > 0 && view.items.get(view.items.size() - 1) instanceof MoreItem)
			view.items.remove(view.items.size() - 1);
		view.items.addAll(result.rows);
		view.currentPage = result.page.number;
		view.pageCount = result.page.count;
		if (view.currentPage < view.pageCount)
			view.items.add(new MoreItem(view.getResources().getString(R.string.list_more)));
		// Tabs are taken only while the tab list is empty, that is from the first page after a
		// reload; later pages keep the existing tabs.
		if (view.tabs.size() == 0)
			view.tabs.addAll(result.tabs);
	}

	/** Redraws the rows and the tab bar. */
	public static void refreshList(final CListView view)
	{
		view.adapter.notifyDataSetChanged();
		// The tab strip is rebuilt from scratch on every refresh, so buttons never pile up.
		view.tabBar.removeAllViews();
		for (final ActionItem tab : view.tabs)
		{
			Button button = new Button(view.getContext());
			button.setText(tab.title);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					// Each click rebinds the activity result handler to this tab before starting
					// the screen, so the answer for REQUEST_CODE is handled against the tab that
					// was opened.
					view.activity.setActivityResultHandler(new ListActivityResultListener(view, tab));
					Intent intent = new Intent(view.activity, BaseActivity.class);
					intent.putExtra("ActionItem", tab);
					view.activity.startActivityForResult(intent, BaseActivity.REQUEST_CODE);
				}
			});
			view.tabBar.addView(button);
		}
	}

	public static BaseActivity getActivity(CListView view)
	{
		return view.activity;
	}

	public static ItemListAdapter getAdapter(CListView view)
	{
		return view.adapter;
	}

	/** The rows shown (content rows and a trailing "more" row). */
	public static ArrayList<ContentItem> getItems(CListView view)
	{
		return view.items;
	}

	/** The tabs shown above the rows. */
	public static ArrayList<ActionItem> getTabs(CListView view)
	{
		return view.tabs;
	}

	/** The last loaded page (null before the first load). */
	public static ListLoadResult getLastResult(CListView view)
	{
		return view.result;
	}

	public static View getFooterView(CListView view)
	{
		return view.footerView;
	}

	public static int getCurrentPage(CListView view)
	{
		return view.currentPage;
	}

	public static int getPageCount(CListView view)
	{
		return view.pageCount;
	}

	/** Moves the query to the next page. */
	public static void advancePage(CListView view)
	{
		// Only moves the counter and the query; the caller still has to start a load, with refresh
		// mode off to append.
		view.currentPage++;
		view.query.page = view.currentPage;
	}

	public static boolean isLoading(CListView view)
	{
		return view.loading;
	}

	/** true: the next load replaces the rows; false: it appends to them. */
	public static void setRefreshMode(CListView view, boolean refresh)
	{
		view.refreshMode = refresh;
	}

	public static int getLastScrollPosition(CListView view)
	{
		return view.lastScrollPosition;
	}

	public static void setLastScrollPosition(CListView view, int position)
	{
		view.lastScrollPosition = position;
	}
}
