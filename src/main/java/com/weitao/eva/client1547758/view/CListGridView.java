/*
 * Vertical layout with a tab GridView, hidden until a result carries tabs, above a three-column
 * content GridView. Every load runs getLoadTask on a worker thread through CListView.loadPage, and
 * show merges the page on the UI thread. Scrolling to the last cell starts the next page when no
 * load is running and pages remain. selectTab followed by reloadTab starts the selected tab again
 * from page 1 with a progress dialog. query.page decides whether show replaces or appends, and
 * whether it builds a new adapter. The loading flag is set before each thread starts and cleared
 * in show, which keeps scroll loads from overlapping.
 */
package com.weitao.eva.client1547758.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ContentItem;
import unnamed.GridImageAdapter;
import unnamed.GridItemAdapter;
import unnamed.ListItemData;
import unnamed.ListLoadResult;
import unnamed.ListQuery;
import unnamed.TabAdapter;

/**
 * A grid screen under a strip of tabs. The grid shows either pictures (tap: the picture's action)
 * or category icons (tap: the grid reloads for that category). Scrolling to the end loads the
 * next page.
 */
public class CListGridView extends LinearLayout
{
	/**
	 * Used both for the grid's column count and to divide the screen width into cell size.
	 */
	private static final int COLUMNS = 3;

	private BaseActivity activity;
	private ListQuery query;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Its column count is later set to the number of tabs, so all tabs sit in one row.
	 */
	private final GridView tabView;
	private final GridView gridView;
	private final ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
	private final ArrayList<ContentItem> contentItems = new ArrayList<ContentItem>();
	private final ArrayList<ListItemData> imageItems = new ArrayList<ListItemData>();
	/**
	 * -1 when the tab passed to selectTab is not in tabs, because indexOf returns -1 for a missing
	 * element.
	 */
	private int selectedTab;
	/**
	 * Starts at 1, so before the first result query.page < pageCount is false and scrolling loads
	 * nothing.
	 */
	private int pageCount = 1;
	private volatile boolean loading;
	private ProgressDialog progressDialog;

	public CListGridView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		tabView = new GridView(context);
		tabView.setVisibility(View.GONE);
		addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(context);
		gridView.setNumColumns(COLUMNS);
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the grid that item names and loads its first page. */
	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		query = new ListQuery(item);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state)
			{
			}

			public void onScroll(AbsListView view, int first, int visible, int total)
			{
				// For example, with 30 cells, first 21 and 9 visible, 21 + 9 == 30. On page 1 of 3
				// with no load running, page 2 loads. The total > 0 test keeps an empty grid from
				// starting a load.
				if (total > 0 && first + visible == total && !loading && query.page < pageCount)
				{
					setPageIndex(CListGridView.this, query.page + 1);
					// Set before the thread starts, so further onScroll calls during the load see
					// it and start nothing.
					setLoading(CListGridView.this, true);
					new Thread(getLoadTask(CListGridView.this)).start();
				}
			}
		});
		reloadTab(this);
	}

	/** Loads the query off the UI thread, then shows the page (page 1 replaces, later pages add). */
	public static Runnable getLoadTask(final CListGridView view)
	{
		return new Runnable() {
			public void run()
			{
				CListView.loadPage(view.activity, view.query, view.handler, new CListView.PageHandler() {
					public void onPage(ListLoadResult result)
					{
						show(view, result);
					}
				});
			}
		};
	}

	private static void show(CListGridView view, ListLoadResult result)
	{
		view.loading = false;
		if (view.progressDialog != null)
			view.progressDialog.dismiss();
		if (result == null || !result.status.success)
		{
			// On error, the lists, tabs and adapters are left as they were and only the message is
			// shown.
			ActionDispatcher.showError(view.activity, result == null ? view.getResources().getString(R.string.list_failed) : result.status.message,
					result == null ? null : result.status);
			return;
		}
		view.activity.onResult(result);
		view.pageCount = result.page.count;
		// Tabs are taken only from the first result that has any. Later results just refresh the
		// tab adapter.
		if (view.tabs.size() == 0 && result.tabs.size() > 0)
		{
			view.tabs.addAll(result.tabs);
			view.tabView.setNumColumns(view.tabs.size());
			view.tabView.setAdapter(new TabAdapter(view, view.tabs));
			view.tabView.setVisibility(View.VISIBLE);
		}
		else if (view.tabView.getAdapter() != null)
		{
			((BaseAdapter)view.tabView.getAdapter()).notifyDataSetChanged();
		}
		// Page 1 replaces the lists; later pages append to them.
		if (view.query.page <= 1)
		{
			view.imageItems.clear();
			view.contentItems.clear();
		}
		view.imageItems.addAll(result.items);
		view.contentItems.addAll(result.rows);
		// The adapter kind is chosen only on page 1, or when none is set yet: GridImageAdapter
		// when there are pictures, otherwise GridItemAdapter. Later pages only notify the existing
		// adapter.
		if (view.query.page <= 1 || view.gridView.getAdapter() == null)
		{
			if (view.imageItems.size() > 0)
				view.gridView.setAdapter(new GridImageAdapter(view, view.activity));
			else
				view.gridView.setAdapter(new GridItemAdapter(view, view.activity));
		}
		else
		{
			((BaseAdapter)view.gridView.getAdapter()).notifyDataSetChanged();
		}
	}

	/** Marks tab as the selected one; the next load is its first page. */
	public static void selectTab(CListGridView view, ActionItem tab)
	{
		view.selectedTab = view.tabs.indexOf(tab);
		view.query.tab = tab;
		// Resets categoryId, so a category picked under the previous tab does not carry over to
		// the new one.
		view.query.categoryId = "";
	}

	/** Loads the first page of the selected tab, with a progress dialog. */
	public static void reloadTab(CListGridView view)
	{
		setPageIndex(view, 1);
		setLoading(view, true);
		// getProgressDialog creates the dialog on first use and reuses it after that.
		getProgressDialog(view).show();
		new Thread(getLoadTask(view)).start();
	}

	public static int getSelectedTab(CListGridView view)
	{
		return view.selectedTab;
	}

	public static BaseActivity getActivity(CListGridView view)
	{
		return view.activity;
	}

	/** Edge length of a grid cell in pixels. */
	public static int getCellSize(CListGridView view)
	{
		// Integer division: for example, a screenWidth of 1000 gives 333, dropping the remainder.
		return view.activity.screenWidth / COLUMNS;
	}

	/** The category icons shown. */
	public static ArrayList<ContentItem> getContentItems(CListGridView view)
	{
		return view.contentItems;
	}

	/** The pictures shown. */
	public static ArrayList<ListItemData> getImageItems(CListGridView view)
	{
		return view.imageItems;
	}

	public static ListQuery getQuery(CListGridView view)
	{
		return view.query;
	}

	public static void setPageIndex(CListGridView view, int page)
	{
		view.query.page = page;
	}

	public static void setLoading(CListGridView view, boolean loading)
	{
		view.loading = loading;
	}

	public static ProgressDialog getProgressDialog(CListGridView view)
	{
		if (view.progressDialog == null)
		{
			view.progressDialog = new ProgressDialog(view.activity);
			view.progressDialog.setMessage(view.getResources().getString(R.string.list_loading));
		}
		return view.progressDialog;
	}
}
