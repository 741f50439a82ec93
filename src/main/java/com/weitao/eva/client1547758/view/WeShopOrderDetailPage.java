/*
 * Shows one order in a scrolling column of text lines above a row of action buttons. init
 * registers the activity-result listener and runs the refresh task on a new thread; the loaded
 * result is stored with setDetail and shown with showDetail, which posts bind to the main thread.
 * bind reads detail, so setDetail must come before showDetail. The page's listener classes reach
 * its activity, handler and detail through the static accessors, and createRefreshTask gives them
 * a way to load again.
 */
package com.weitao.eva.client1547758.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;

import unnamed.ActionItem;
import unnamed.OrderDetailDismissClickListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailPayClickListener;
import unnamed.OrderDetailResult;
import unnamed.OrderDetailResultListener;
import unnamed.OrderDetailReviewClickListener;
import unnamed.OrderDetailSecondItemClickListener;
import unnamed.OrderItem;

/**
 * Detail of one order: number, state, items, total and the order's action buttons (pay, the
 * second action, review). Loaded for the page's action (its params name the order).
 */
public class WeShopOrderDetailPage extends LinearLayout
{
	private BaseActivity activity;
	private OrderDetailResult detail;
	/**
	 * Main-looper handler, so showDetail can be called from the loading thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LinearLayout content;
	private final LinearLayout buttons;

	public WeShopOrderDetailPage(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		ScrollView scroll = new ScrollView(context);
		content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		scroll.addView(content);
		// Zero height with weight 1 lets the scrolling content take all the height the button row
		// does not.
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		buttons = new LinearLayout(context);
		addView(buttons);
	}

	/** Keeps the activity and loads the order on a background thread. */
	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		// Registered before loading starts, so an activity result arriving during the load already
		// has a handler.
		activity.setActivityResultHandler(new OrderDetailResultListener(this));
		// The load runs on its own thread and never on the caller's.
		new Thread(createRefreshTask(this)).start();
	}

	/** Shows the loaded detail; may be called from any thread. */
	public void showDetail()
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				bind();
			}
		});
	}

	private void bind()
	{
		// Both containers are emptied first, so a reload replaces the lines and buttons instead of
		// adding to them.
		content.removeAllViews();
		buttons.removeAllViews();
		addLine(detail.orderNo);
		addLine(detail.statusText);
		for (OrderItem item : detail.orderItems)
			addLine(item.title + "  x" + item.buyCount + "  " + item.price.format());
		// The total line is left out when the result has no total.
		if (detail.total != null)
			addLine(detail.total.format());
		for (int i = 0; i < detail.items.size(); i++)
		{
			ActionItem action = detail.items.get(i);
			Button button = new Button(getContext());
			button.setText(action.title);
			button.setEnabled(action.enabled);
			// The listener depends on position only: the first action gets the pay listener, the
			// second the second-item listener, and every later one the review listener, so the
			// server's action order decides what each button does.
			if (i == 0)
				button.setOnClickListener(new OrderDetailPayClickListener(this, action));
			else if (i == 1)
				button.setOnClickListener(new OrderDetailSecondItemClickListener(this));
			else
				button.setOnClickListener(new OrderDetailReviewClickListener(this, action));
			buttons.addView(button);
		}
	}

	private void addLine(String text)
	{
		TextView line = new TextView(getContext());
		line.setText(text);
		content.addView(line);
	}

	/** A task that loads the order again. */
	public static Runnable createRefreshTask(WeShopOrderDetailPage page)
	{
		// A fresh task for every call, so each refresh is independent.
		return new OrderDetailLoadTask(page);
	}

	/** The activity showing the page. */
	public static BaseActivity getActivity(WeShopOrderDetailPage page)
	{
		return page.activity;
	}

	public static Handler getHandler(WeShopOrderDetailPage page)
	{
		return page.handler;
	}

	public static OrderDetailResult getDetail(WeShopOrderDetailPage page)
	{
		return page.detail;
	}

	public static void setDetail(WeShopOrderDetailPage page, OrderDetailResult detail)
	{
		page.detail = detail;
	}

	/** Shows a message in a dialog with one OK button. */
	public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message)
	{
		// The OK button's listener is built with this page.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, new OrderDetailDismissClickListener(page)).show();
	}
}
