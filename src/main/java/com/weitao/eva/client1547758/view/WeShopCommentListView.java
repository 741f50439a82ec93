/*
 * Shows a post's comments in a ListView and loads them a page at a time on a worker thread.
 * loadNext sets a loading flag and shows a progress footer, the worker fetches page currentPage +
 * 1, and showPage runs back on the handler's thread to append the comments and take the new page
 * counters from the reply. Scrolling to the last row calls loadNext while pages remain, and the
 * loading flag stops overlapping requests. A failed page ends paging for this view.
 */
package com.weitao.eva.client1547758.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CommentData;
import unnamed.CommentPage;
import unnamed.CommentListAdapter;
import unnamed.DialogFactory;

/**
 * The comments on the post the opening action names, a page at a time; scrolling to the end
 * loads the next page. A comment's count is its approve button.
 */
public class WeShopCommentListView extends LinearLayout {

	private BaseActivity activity;
	/** Null until init: nothing is loaded before the screen knows its post. */
	private ActionItem actionItem;
	private final Handler handler = new Handler();
	private final Dialog loadingDialog;
	private CommentData commentInfo = new CommentData();
	private CommentListAdapter adapter;
	private final ListView list;
	private final View footer;
	/**
	 * Together with totalPages 1 this allows exactly one request before the first reply sets the
	 * real counts.
	 */
	private int currentPage = 0;
	private int totalPages = 1;
	private boolean loading;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		list = new ListView(context);
		footer = new ProgressBar(context);
		footer.setVisibility(GONE);
		// Not selectable, so taps on the progress footer are ignored.
		list.addFooterView(footer, null, false);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Fires once the last row is visible; with first 10, visible 5 and total 15 the
				// sum reaches 15. total includes the footer, so an empty list still has a total of
				// 1.
				if (total > 0 && first + visible >= total && currentPage < totalPages) {
					loadNext();
				}
			}
		});
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
		loadingDialog = dialog;
		// Without a BaseActivity context the adapter waits for init, which creates it.
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
			adapter = new CommentListAdapter(activity, this);
			list.setAdapter(adapter);
		}
	}

	/** Keeps the action naming the post and loads the first page. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item != null ? item : new ActionItem();
		if (adapter == null) {
			adapter = new CommentListAdapter(activity, this);
			list.setAdapter(adapter);
		}
		loadNext();
	}

	/** Loads page currentPage + 1 off the UI thread and appends it. */
	private void loadNext() {
		// onScroll fires often, so the flag keeps a request in flight from being repeated.
		if (loading || activity == null || actionItem == null) {
			return;
		}
		loading = true;
		footer.setVisibility(VISIBLE);
		// Read on the UI thread before the worker starts, so the worker never touches currentPage.
		final int page = currentPage + 1;
		new Thread(new Runnable() {
			@Override
			public void run() {
				CommentPage result = null;
				try {
					// Any exception leaves result null, which showPage treats as a failed load.
					result = DialogFactory.fetchComments(activity, actionItem, page);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final CommentPage reply = result;
				// Handed back through the handler so the adapter and counters are only changed on
				// its thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						showPage(reply);
					}
				});
			}
		}).start();
	}

	private void showPage(CommentPage reply) {
		loading = false;
		footer.setVisibility(GONE);
		if (reply == null || !reply.status.success) {
			// Stops further paging until the screen is opened again.
			totalPages = currentPage;
			ActionDispatcher.showError(activity, reply == null ? activity.getString(R.string.load_failed)
					: reply.status.message, reply == null ? null : reply.status);
			return;
		}
		commentInfo = reply.commentInfo;
		// The counters come from the reply, not from the page that was asked for.
		currentPage = reply.currentPage;
		totalPages = reply.totalPages;
		// Pages are appended, while commentInfo holds only the latest page's copy.
		adapter.items.addAll(reply.comments);
		adapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopCommentListView view) {
		return view.handler;
	}

	public static Dialog getLoadingDialog(WeShopCommentListView view) {
		return view.loadingDialog;
	}

	/** The post the comments are about (status 222: profiles are not opened). */
	public static CommentData getCommentInfo(WeShopCommentListView view) {
		return view.commentInfo;
	}
}
