/*
 * Builds a list with a spinner footer over the messages list, which the inner MessageAdapter
 * draws. init starts at page 1, shows the spinner and runs createLoadTask on a new thread. The
 * task fetches with DialogFactory.fetchMessages and posts the reply to showPage, which appends it.
 * Scroll events go to LoadMoreScrollListener, and the static accessors expose the paging state and
 * the spinner to it. A tap on a row that has an action hands the action to ActionDispatcher.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;

import java.util.ArrayList;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DialogFactory;
import unnamed.LoadMoreScrollListener;
import unnamed.MessagePage;
import unnamed.ScrollCallback;

/**
 * The latest messages the opening action names, newest first, a page at a time; scrolling to the
 * end loads the next page. A message with an action opens it when tapped.
 */
public class WeShopMessageLastListView extends LinearLayout {

	private BaseActivity activity;
	private ActionItem actionItem = new ActionItem();
	private final Handler handler = new Handler();
	/**
	 * Shared with MessageAdapter, which reads it for every row; it is only changed in place.
	 */
	private final ArrayList<MessagePage.Message> messages = new ArrayList<MessagePage.Message>();
	private final MessageAdapter adapter = new MessageAdapter();
	private final View loadingView;
	private int currentPage = 1;
	private int totalPages = 1;
	private boolean loading;

	public WeShopMessageLastListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
		}
		ListView list = new ListView(context);
		loadingView = new ProgressBar(context);
		loadingView.setVisibility(GONE);
		list.addFooterView(loadingView, null, false);
		list.setAdapter(adapter);
		final ScrollCallback callback = new LoadMoreScrollListener(this);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				callback.onScroll(first, visible, total);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				// The bounds check keeps out the footer's position, which equals messages.size();
				// rows without an action do nothing.
				if (position < messages.size() && messages.get(position).action != null) {
					ActionDispatcher.dispatch(activity, messages.get(position).action, null);
				}
			}
		});
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Keeps the action naming the messages and loads the first page. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		if (item != null) {
			actionItem = item;
		}
		currentPage = 1;
		loadingView.setVisibility(VISIBLE);
		new Thread(createLoadTask(this)).start();
	}

	public static int getCurrentPage(WeShopMessageLastListView view) {
		return view.currentPage;
	}

	public static int getTotalPages(WeShopMessageLastListView view) {
		return view.totalPages;
	}

	public static void incrementPage(WeShopMessageLastListView view) {
		view.currentPage++;
	}

	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}

	/** The spinner under the list while a page loads. */
	public static View getLoadingView(WeShopMessageLastListView view) {
		return view.loadingView;
	}

	/**
	 * A task (for a worker thread) that loads page currentPage and appends it on the UI thread;
	 * page 1 replaces the rows.
	 */
	public static Runnable createLoadTask(final WeShopMessageLastListView view) {
		view.loading = true;
		// Captured when the task is made, so the page fetched and shown matches the page asked for
		// even if currentPage moves on meanwhile.
		final int page = view.currentPage;
		return new Runnable() {
			@Override
			public void run() {
				MessagePage result = null;
				try {
					result = DialogFactory.fetchMessages(view.activity, view.actionItem, page);
				} catch (Exception e) {
					// An exception leaves the reply null, which showPage handles like a failed
					// reply.
					e.printStackTrace();
				}
				final MessagePage reply = result;
				view.handler.post(new Runnable() {
					@Override
					public void run() {
						view.showPage(page, reply);
					}
				});
			}
		};
	}

	private void showPage(int page, MessagePage reply) {
		loading = false;
		loadingView.setVisibility(GONE);
		// For example, if page 3 fails, both counters become 2, so currentPage is no longer below
		// totalPages; a failed page 1 sets both to 1 and keeps the rows.
		if (reply == null || !reply.status.success) {
			// Stops paging at the last page that did load.
			currentPage = Math.max(1, page - 1);
			totalPages = currentPage;
			return;
		}
		totalPages = reply.totalPages;
		// Clearing on page 1 keeps a repeated init from doubling the rows.
		if (page == 1) {
			messages.clear();
		}
		// Later pages go below, in the order received.
		messages.addAll(reply.messages);
		adapter.notifyDataSetChanged();
	}

	/** Two lines per message: sender and time, then the text. */
	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, since rows have no id of their own.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row;
			// The only LinearLayouts passed back are rows built here with two TextViews, so a
			// reused row has both children.
			if (convertView instanceof LinearLayout) {
				row = (LinearLayout) convertView;
			} else {
				row = new LinearLayout(parent.getContext());
				row.setOrientation(VERTICAL);
				row.setPadding(12, 12, 12, 12);
				row.addView(new TextView(parent.getContext()));
				row.addView(new TextView(parent.getContext()));
			}
			// Child 0 gets the sender and time separated by two spaces, child 1 the text.
			MessagePage.Message m = messages.get(position);
			((TextView) row.getChildAt(0)).setText(m.userName + "  " + m.time);
			((TextView) row.getChildAt(1)).setText(m.content);
			return row;
		}
	}
}
