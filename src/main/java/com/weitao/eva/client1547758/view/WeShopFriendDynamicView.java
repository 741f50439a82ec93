/*
 * Shows a feed in a list with a spinner footer and an empty note above it. init takes "hpUid" from
 * the action's params and starts a FeedLoadRunnable thread. Reaching the list's end starts a
 * FeedPageLoadRunnable through FeedScrollCallback, and a downward pull at the top starts the first
 * load again. The loaders work through the static accessors and end with finishLoading, and the
 * loading flag keeps all three paths from starting a second load while one runs.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.DynamicAdapter;
import unnamed.FeedItem;
import unnamed.FeedLoadRunnable;
import unnamed.FeedPageLoadRunnable;
import unnamed.ScrollCallback;

/**
 * The friends' feed of a user (the "hpUid" of the opening action, or the signed-in user when it
 * has none), 20 entries a page; scrolling to the end loads the next page, pulling the top down
 * loads the first again.
 */
public class WeShopFriendDynamicView extends LinearLayout {

	private BaseActivity activity;
	private final Handler handler = new Handler();
	/**
	 * Stays empty when the action has no "hpUid".
	 */
	private String userId = "";
	private int currentPage = 1;
	/**
	 * Both counters start at 1, so scroll paging stays off until a loader stores more pages.
	 */
	private int totalPages = 1;
	private boolean loading;
	/**
	 * Not final: setFeedItems can swap the list, and finishLoading checks whichever list is
	 * current.
	 */
	private ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	private final DynamicAdapter feedAdapter;
	private final FeedScrollCallback scrollCallback = new FeedScrollCallback(this);
	private final View footer;
	private final TextView emptyText;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
		}
		emptyText = new TextView(context);
		emptyText.setGravity(Gravity.CENTER);
		emptyText.setPadding(0, 24, 0, 24);
		emptyText.setText(R.string.feed_empty);
		emptyText.setVisibility(GONE);
		addView(emptyText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ListView list = new ListView(context);
		footer = new ProgressBar(context);
		footer.setVisibility(GONE);
		// Added with isSelectable false, so the footer cannot be selected or clicked as a row.
		list.addFooterView(footer, null, false);
		feedAdapter = new DynamicAdapter(this, context, feedItems);
		list.setAdapter(feedAdapter);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				scrollCallback.onScroll(first, visible, total);
			}
		});
		list.setOnTouchListener(new OnTouchListener() {
			private float downY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pulling the top of the list down loads the first page again.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Records where the touch starts. On release, a reload needs the first row
					// visible, no load running and a pull of over 100 pixels: down at y=40 and up
					// at y=160 gives 120 and reloads.
					downY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP && !loading
						&& list.getFirstVisiblePosition() == 0 && event.getY() - downY > 100) {
					refresh();
				}
				// Returning false leaves the touch to the list, so it still scrolls.
				return false;
			}
		});
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Reads the user id from the action and loads the first page. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		userId = paramOf(item == null ? null : item.params, "hpUid");
		refresh();
	}

	/** Loads the first page, which replaces the rows. */
	private void refresh() {
		// Set before the thread starts, so scroll events arriving meanwhile cannot start a page
		// load.
		loading = true;
		footer.setVisibility(VISIBLE);
		new Thread(new FeedLoadRunnable(this)).start();
	}

	/** Value of name in a query fragment such as "&hpUid=42", or "". */
	private static String paramOf(String params, String name) {
		if (params == null) {
			return "";
		}
		// The first pair that starts with name and "=" wins: "&hpUid=42&x=1" gives "42", while the
		// empty piece before a leading "&" and a key such as "hpUidX" do not match.
		for (String pair : params.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return "";
	}

	public static BaseActivity getActivity(WeShopFriendDynamicView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopFriendDynamicView view) {
		return view.handler;
	}

	public static String getUserId(WeShopFriendDynamicView view) {
		return view.userId;
	}

	public static int getCurrentPage(WeShopFriendDynamicView view) {
		return view.currentPage;
	}

	public static void setCurrentPage(WeShopFriendDynamicView view, int page) {
		view.currentPage = page;
	}

	public static int getTotalPages(WeShopFriendDynamicView view) {
		return view.totalPages;
	}

	public static void setTotalPages(WeShopFriendDynamicView view, int pages) {
		view.totalPages = pages;
	}

	public static ArrayList<FeedItem> getFeedItems(WeShopFriendDynamicView view) {
		return view.feedItems;
	}

	public static void setFeedItems(WeShopFriendDynamicView view, ArrayList<FeedItem> items) {
		view.feedItems = items;
	}

	public static DynamicAdapter getFeedAdapter(WeShopFriendDynamicView view) {
		return view.feedAdapter;
	}

	public static FeedScrollCallback getScrollCallback(WeShopFriendDynamicView view) {
		return view.scrollCallback;
	}

	/** Ends a load: hides the footer spinner and shows the empty note when there is nothing. */
	public static void finishLoading(WeShopFriendDynamicView view) {
		// Touches views, so it has to run on the UI thread.
		view.loading = false;
		view.footer.setVisibility(GONE);
		view.emptyText.setVisibility(view.feedItems.isEmpty() ? VISIBLE : GONE);
	}

	/**
	 * Loads the next page when the last row shows and pages remain. allPagesLoaded is written by the
	 * loaders (true once the last page is in); paging itself goes by the page counters.
	 */
	public static class FeedScrollCallback implements ScrollCallback {
		/**
		 * Not read in this class.
		 */
		public boolean allPagesLoaded;
		private final WeShopFriendDynamicView view;

		FeedScrollCallback(WeShopFriendDynamicView view) {
			this.view = view;
		}

		@Override
		public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// A load starts only when the last row is on screen and pages remain. With 21 rows
			// (the footer counts), first 13 plus 8 visible reaches 21 and loads page 2 of 3, while
			// first 10 reaches only 18.
			if (view.loading || totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
					|| view.currentPage >= view.totalPages) {
				return;
			}
			// FeedPageLoadRunnable asks for the page stored here, so it is advanced first.
			view.currentPage++;
			view.loading = true;
			view.footer.setVisibility(VISIBLE);
			new Thread(new FeedPageLoadRunnable(view)).start();
		}
	}
}
