/*
 * Vertical layout with a Gallery over a counter TextView. Each page of a ListQuery is loaded on
 * its own worker thread by a Runnable from getLoadTask, through CListView.loadPage. A successful
 * page is stored in result and handed to GalleryLoadRunnable, with a GallerySelectionListener
 * bound to that page. These helpers reach back through the static accessors such as
 * prepareNextPage, setTotal, setLoading and setRefreshing. currentPage and query.page move
 * together: refresh resets both to 1 and prepareNextPage advances both. The placeholder code
 * treats items as the active list whenever it is non-empty, and rows otherwise.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ContentItem;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryLoadCallback;
import unnamed.GalleryLoadRunnable;
import unnamed.GallerySelectionListener;
import unnamed.GalleryUpdateCallback;
import unnamed.ListItemData;
import unnamed.ListLoadResult;
import unnamed.ListQuery;
import unnamed.LoadingRow;
import unnamed.LoadingSection;

/**
 * A swipeable gallery of pictures (or of text pages) with the total count. Reaching the last
 * loaded one loads the next page; a tap runs the picture's selected (else first) choice.
 */
public class CListGalleryView extends LinearLayout
{
	private BaseActivity host;
	private ListQuery query;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Gallery gallery;
	private final TextView counterView;
	/**
	 * Raw lists, because besides data entries each may end with a LoadingSection or LoadingRow
	 * placeholder.
	 */
	private final ArrayList items = new ArrayList();
	private final ArrayList rows = new ArrayList();
	/**
	 * The most recent page, whether it succeeded or failed. Helpers read it through getResult.
	 */
	private ListLoadResult result;
	private int currentPage = 1;
	/**
	 * Taken from page.count of the last successful load. It starts at 1.
	 */
	private int pageCount = 1;
	private int total;
	/**
	 * Volatile because it is written on the worker thread and read through isLoading from other
	 * code.
	 */
	private volatile boolean loading;
	/**
	 * Set by refresh. On a failed load it is cleared here; otherwise the helpers clear it through
	 * setRefreshing.
	 */
	private boolean refreshing;

	public CListGalleryView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		gallery = new Gallery(context);
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		counterView = new TextView(context);
		counterView.setGravity(Gravity.CENTER);
		addView(counterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows the gallery that item names and loads its first page. */
	public void init(BaseActivity activity, ActionItem item)
	{
		host = activity;
		query = new ListQuery(item);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		// The click listener is attached before the first load starts.
		refresh(this);
	}

	/** Loads the first page again, replacing what is shown. */
	public static void refresh(CListGalleryView view)
	{
		// Both page counters go back to 1, so the load replaces what is shown rather than adding
		// to it.
		view.refreshing = true;
		view.currentPage = 1;
		view.query.page = 1;
		new Thread(getLoadTask(view)).start();
	}

	/** Loads query.page off the UI thread; the result is merged in on the UI thread. */
	public static Runnable getLoadTask(final CListGalleryView view)
	{
		return new Runnable() {
			public void run()
			{
				// Set on the worker thread before the request, so isLoading is true for the whole
				// load.
				view.loading = true;
				CListView.loadPage(view.host, view.query, view.handler, new CListView.PageHandler() {
					public void onPage(ListLoadResult page)
					{
						view.loading = false;
						if (page != null && page.status.success)
						{
							view.result = page;
							view.pageCount = page.page.count;
							// A new selection listener is made for each successful page and holds
							// that page.
							view.gallery.setOnItemSelectedListener(new GallerySelectionListener(view, page));
							new GalleryLoadRunnable(view).run();
						}
						else
						{
							// On failure, refreshing ends and any trailing loading placeholder is
							// removed.
							view.refreshing = false;
							dropPlaceholder(view);
							// A failed result that carries a status goes to GalleryLoadCallback. A
							// null result instead goes to CListView.retry, which gets a
							// GalleryUpdateCallback.
							if (page != null)
							{
								view.result = page;
								new GalleryLoadCallback(view).onLoad();
							}
							else
							{
								CListView.retry(view.host, new GalleryUpdateCallback(view));
							}
						}
					}
				});
			}
		};
	}

	/** Removes the "loading" placeholder a failed next-page load left behind. */
	private static void dropPlaceholder(CListGalleryView view)
	{
		// For example, with no pictures loaded but three text pages, rows is checked.
		ArrayList list = view.items.size() > 0 ? view.items : view.rows;
		// Removes only a trailing placeholder, so calling this when none is present changes
		// nothing.
		if (list.size() > 0 && (list.get(list.size() - 1) instanceof LoadingSection || list.get(list.size() - 1) instanceof LoadingRow))
		{
			list.remove(list.size() - 1);
			// The adapter is null until the first page has been shown.
			if (view.gallery.getAdapter() != null)
				((BaseAdapter)view.gallery.getAdapter()).notifyDataSetChanged();
		}
	}

	/** Moves to the next page and shows a "loading" placeholder at the end. */
	public static void prepareNextPage(CListGalleryView view)
	{
		// For example, currentPage 2 becomes 3 and query.page 3. A LoadingSection is appended when
		// pictures exist, otherwise a LoadingRow.
		view.currentPage++;
		view.query.page = view.currentPage;
		if (view.items.size() > 0)
			view.items.add(new LoadingSection());
		else
			view.rows.add(new LoadingRow());
		// Tells the gallery about the new placeholder so it appears at the end.
		if (view.gallery.getAdapter() != null)
			((BaseAdapter)view.gallery.getAdapter()).notifyDataSetChanged();
	}

	/** Stores the total and shows it. */
	public static void setTotal(CListGalleryView view, int total)
	{
		view.total = total;
		view.counterView.setText(String.valueOf(total));
	}

	/** Stores the total of an empty gallery and says it is empty. */
	public void updateTotal(int total)
	{
		this.total = total;
		// Zero shows the list_empty text. Any other number is shown as is, just as setTotal would
		// show it.
		counterView.setText(total == 0 ? getResources().getString(R.string.list_empty) : String.valueOf(total));
	}

	public static BaseActivity getHost(CListGalleryView view)
	{
		return view.host;
	}

	public static Gallery getGalleryView(CListGalleryView view)
	{
		return view.gallery;
	}

	/** The pictures (ListItemData, maybe ending with a LoadingSection). */
	public static ArrayList getItems(CListGalleryView view)
	{
		return view.items;
	}

	/** The text pages (ContentItem, maybe ending with a LoadingRow). */
	public static ArrayList getRows(CListGalleryView view)
	{
		return view.rows;
	}

	public static ListLoadResult getResult(CListGalleryView view)
	{
		return view.result;
	}

	public static int getCurrentPage(CListGalleryView view)
	{
		return view.currentPage;
	}

	public static int getPageCount(CListGalleryView view)
	{
		return view.pageCount;
	}

	public static boolean isLoading(CListGalleryView view)
	{
		return view.loading;
	}

	public static void setLoading(CListGalleryView view, boolean loading)
	{
		view.loading = loading;
	}

	public static boolean isRefreshing(CListGalleryView view)
	{
		return view.refreshing;
	}

	public static void setRefreshing(CListGalleryView view, boolean refreshing)
	{
		view.refreshing = refreshing;
	}
}
