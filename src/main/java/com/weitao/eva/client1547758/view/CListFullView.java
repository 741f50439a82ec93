/*
 * Builds a vertical layout holding one ListView and loads a ListQuery on a worker thread through
 * CListView.loadPage. When the result comes back, show fills either the items list, shown through
 * a ListGroupAdapter, or the rows list, shown through a ContentListAdapter. Other code reloads
 * through the static helpers: setState and setLoading prepare the next load, startLoad or
 * prepareLoad marks it busy, and getLoadTask runs it. The busy flag is cleared only in show, so
 * isBusy reports whether a load is still waiting for its result. A progress dialog opened by
 * startLoad is dismissed when that result arrives.
 */
package com.weitao.eva.client1547758.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.ContentItem;
import unnamed.ContentListAdapter;
import unnamed.HeaderRow;
import unnamed.ListGroupAdapter;
import unnamed.ListItemData;
import unnamed.ListLoadResult;
import unnamed.ListQuery;
import unnamed.PlainSection;

/**
 * A full-screen list that shows either content rows (tapping a row loads the page it refers to)
 * or entry groups (with their choices and buttons). An empty or failed load shows one text row
 * whose tap loads again.
 */
public class CListFullView extends LinearLayout
{
	private BaseActivity activity;
	private ListQuery request;
	private AdapterConfig config;
	private final ListView listView;
	/**
	 * Passed to CListView.loadPage on every load. Because it is bound to the main looper, anything
	 * posted through it runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Both lists are cleared and refilled by show on every result. The adapters are built over
	 * these same list objects, so getRows and getItems return what is on screen.
	 */
	private final ArrayList<ContentItem> rows = new ArrayList<ContentItem>();
	private final ArrayList<ListItemData> items = new ArrayList<ListItemData>();
	/** true while entry groups (items) are shown, false for content rows. */
	private boolean showGroups;
	/** 0: first load; 1: a row's page was asked for. */
	private int state;
	private boolean showProgress;
	/**
	 * Volatile, so a value written on one thread is seen when another thread calls isBusy.
	 */
	private volatile boolean busy;
	/**
	 * Non-null only from a startLoad that asked for progress until the next show.
	 */
	private ProgressDialog progressDialog;

	public CListFullView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the list that item names and loads it. */
	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		request = new ListQuery(item);
		config = new AdapterConfig(request.item);
		// setLoading must come before startLoad, because startLoad reads showProgress to decide
		// whether the first load opens the dialog. state is still 0 here, so request.page stays as
		// ListQuery set it.
		setLoading(this, true);
		startLoad(this);
		new Thread(getLoadTask(this)).start();
	}

	/** Loads the request off the UI thread, then shows the result on the UI thread. */
	public static Runnable getLoadTask(final CListFullView view)
	{
		return new Runnable() {
			public void run()
			{
				CListView.loadPage(view.activity, view.request, view.handler, new CListView.PageHandler() {
					public void onPage(ListLoadResult result)
					{
						show(view, result);
					}
				});
			}
		};
	}

	private static void show(CListFullView view, ListLoadResult result)
	{
		// Cleared before anything else, so the view is no longer busy even when the result is
		// null.
		view.busy = false;
		if (view.progressDialog != null)
		{
			view.progressDialog.dismiss();
			view.progressDialog = null;
		}
		view.rows.clear();
		view.items.clear();
		// On a null or failed result both lists stay empty and showGroups keeps its previous
		// value. The message row therefore goes into whichever kind was shown last, which is
		// content rows on the first load.
		if (result != null && result.status.success)
		{
			view.activity.onResult(result);
			// Groups win whenever the result has any items. Rows are still copied, but only the
			// items adapter is set in that case.
			view.showGroups = result.items.size() > 0;
			view.items.addAll(result.items);
			view.rows.addAll(result.rows);
		}
		if (view.rows.size() == 0 && view.items.size() == 0)
		{
			// Picks the message. A null result gives list_failed. A failure with a non-empty
			// message gives that message. A failure with an empty message, or a success with
			// nothing in it, gives list_empty.
			String text = view.getResources().getString(result == null ? R.string.list_failed : R.string.list_empty);
			if (result != null && !result.status.success && result.status.message.length() > 0)
				text = result.status.message;
			if (view.showGroups)
			{
				PlainSection section = new PlainSection();
				section.title = text;
				view.items.add(section);
			}
			else
			{
				HeaderRow header = new HeaderRow();
				header.text = text;
				view.rows.add(header);
			}
		}
		// A new adapter is built for every result, which resets the list to the new contents.
		if (view.showGroups)
			view.listView.setAdapter(new ListGroupAdapter(view, view.activity, view.config, view.items));
		else
			view.listView.setAdapter(new ContentListAdapter(view, view.activity, view.config, view.rows));
	}

	/** Marks a load as started, without a progress dialog (the tapped row shows a spinner). */
	public static void prepareLoad(CListFullView view)
	{
		view.busy = true;
	}

	/** Marks a load as started (a row's page starts at page 1) and shows the progress dialog if setLoading asked for one. */
	public static void startLoad(CListFullView view)
	{
		view.busy = true;
		// State 1 means a row's page was asked for, so that load starts again from page 1.
		if (view.state == 1)
			view.request.page = 1;
		// The null check stops a second startLoad from stacking dialogs. The dialog is cancelable,
		// so back closes it, but the load itself keeps running.
		if (view.showProgress && view.progressDialog == null)
			view.progressDialog = ProgressDialog.show(view.activity, null, view.getResources().getString(R.string.list_loading), true, true);
	}

	/** Whether the next load shows a progress dialog. */
	public static void setLoading(CListFullView view, boolean showProgress)
	{
		view.showProgress = showProgress;
	}

	/** True while a load runs. */
	public static boolean isBusy(CListFullView view)
	{
		return view.busy;
	}

	public static void setState(CListFullView view, int state)
	{
		view.state = state;
	}

	public static ListQuery getRequest(CListFullView view)
	{
		return view.request;
	}

	public static AdapterConfig getConfig(CListFullView view)
	{
		return view.config;
	}

	public static ListView getListView(CListFullView view)
	{
		return view.listView;
	}

	public static ArrayList<ContentItem> getRows(CListFullView view)
	{
		return view.rows;
	}

	public static ArrayList<ListItemData> getItems(CListFullView view)
	{
		return view.items;
	}
}
