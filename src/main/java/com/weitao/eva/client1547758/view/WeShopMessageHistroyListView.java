/*
 * Builds a panel with a close bar over a list whose header is a "load earlier" row; the close bar
 * is wired to the adapter through HistoryCloseButton. init starts at page 1 and runs
 * createLoadTask on a new thread. The task fetches the page with DialogFactory.fetchMessages and
 * posts it to showPage, which puts it above the rows already shown. To fetch an older page,
 * resetLoading has to run before createLoadTask, since the task takes the page number when it is
 * made.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.DialogFactory;
import unnamed.HistoryCloseButton;
import unnamed.MessageHistoryAdapter;
import unnamed.MessagePage;

/**
 * The message history the opening action names, oldest first: a "load earlier" row on top brings
 * the next older page, and a close bar slides the panel away. (The class name keeps the
 * spelling "Histroy" its callers use.)
 */
public class WeShopMessageHistroyListView extends LinearLayout {

	private BaseActivity activity;
	private ActionItem actionItem = new ActionItem();
	private final Handler handler = new Handler();
	private final LinearLayout container;
	private final MessageHistoryAdapter adapter;
	private final View loadRow;
	private int currentPage = 1;
	private int totalPages = 1;
	private boolean loading;

	public WeShopMessageHistroyListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
		}
		container = new LinearLayout(context);
		container.setOrientation(VERTICAL);
		TextView close = new TextView(context);
		close.setText(R.string.message_close);
		close.setPadding(12, 12, 12, 12);
		container.addView(close);
		adapter = new MessageHistoryAdapter(this);
		new HistoryCloseButton(adapter, close);
		ListView list = new ListView(context);
		// Inflated with the list for its layout params but not attached; addHeaderView attaches
		// it.
		loadRow = LayoutInflater.from(context).inflate(R.layout.message_history_load_row, list, false);
		adapter.bindLoadRow(loadRow);
		loadRow.setVisibility(GONE);
		list.addHeaderView(loadRow, null, false);
		list.setAdapter(adapter);
		container.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Keeps the action naming the conversation and loads the newest page. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		if (item != null) {
			actionItem = item;
		}
		currentPage = 1;
		new Thread(createLoadTask(this)).start();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the adapter's layout at the view's current size on every resize.
		adapter.layout.width = w;
		adapter.layout.height = h;
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	/** The panel the close bar slides away. */
	public static View getContainer(WeShopMessageHistroyListView view) {
		return view.container;
	}

	/** Moves on to the next older page and marks a load as running. */
	public static void resetLoading(WeShopMessageHistroyListView view) {
		view.currentPage++;
		view.loading = true;
	}

	/**
	 * A task (for a worker thread) that loads page currentPage and shows it on the UI thread:
	 * page 1 replaces the rows, later (older) pages go on top.
	 */
	public static Runnable createLoadTask(final WeShopMessageHistroyListView view) {
		view.loading = true;
		// Captured here, so changes to currentPage while the fetch runs do not change which page
		// is fetched or shown.
		final int page = view.currentPage;
		return new Runnable() {
			@Override
			public void run() {
				MessagePage result = null;
				try {
					result = DialogFactory.fetchMessages(view.activity, view.actionItem, page);
				} catch (Exception e) {
					// An exception leaves result null, which showPage treats like a failed reply.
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
		loadRow.findViewById(R.id.message_last_list_load_text).setVisibility(GONE);
		if (reply == null || !reply.status.success) {
			// The page was not loaded: the next tap asks for it again.
			if (page > 1) {
				// For example, if page 3 fails, currentPage goes back to 2 and the row stays, so
				// the next resetLoading asks for page 3 again; a failed page 1 hides the row and
				// keeps the list.
				currentPage = page - 1;
			}
			loadRow.setVisibility(page > 1 ? VISIBLE : GONE);
			return;
		}
		totalPages = reply.totalPages;
		// Messages arrive newest first; the list shows the oldest on top.
		java.util.Collections.reverse(reply.messages);
		if (page == 1) {
			adapter.items.clear();
		}
		// Inserting at 0 puts an older page above the rows shown: rows [m5, m6] and a reply [m4,
		// m3] give [m3, m4, m5, m6].
		adapter.items.addAll(0, reply.messages);
		adapter.notifyDataSetChanged();
		// The row stays while older pages remain.
		loadRow.setVisibility(currentPage < totalPages ? VISIBLE : GONE);
	}
}
