/*
 * Builds a title and three buttons in code. init registers the view for activity results, reports
 * the finish through FinishCallback, and then shows the seller button only when the intent's
 * "toUID" reads as a positive number. Every result that comes back is passed on to the
 * ResultCallback by result code alone.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.FilterClickListener;
import unnamed.FinishCallback;
import unnamed.FinishPageHomeClickListener;
import unnamed.ResultCallback;
import unnamed.ResultListener;
import unnamed.UserClickListener;

/**
 * Order finished page: says the order is complete and offers the order list, the home screen
 * and, when the intent names one ("toUID"), the seller's page. Showing it tells the opener result 1.
 */
public class WeShopFinishView extends LinearLayout implements ActivityResultHandler {
	private BaseActivity activity;
	private final ResultListener resultListener = new ResultCallback(this);
	private final Button sellerButton;

	public WeShopFinishView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		TextView title = new TextView(context);
		title.setText(R.string.weshop_finish_title);
		addView(title);
		Button ordersButton = new Button(context);
		ordersButton.setText(R.string.weshop_view_orders);
		ordersButton.setOnClickListener(new FilterClickListener(this));
		addView(ordersButton);
		Button homeButton = new Button(context);
		homeButton.setText(R.string.weshop_back_home);
		homeButton.setOnClickListener(new FinishPageHomeClickListener(this));
		addView(homeButton);
		sellerButton = new Button(context);
		sellerButton.setText(R.string.weshop_visit_seller);
		// Hidden until init finds a seller id.
		sellerButton.setVisibility(View.GONE);
		addView(sellerButton);
	}

	/** Keeps the activity, receives its results, reports the finish and shows the seller link. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		activity.setActivityResultHandler(this);
		new FinishCallback(this).onFinish();
		// A missing extra also makes parseLong throw NumberFormatException, so an absent,
		// non-numeric or non-positive "toUID" keeps the button hidden, while "42" shows it and
		// hands 42 to UserClickListener.
		long sellerUid = 0;
		try {
			sellerUid = Long.parseLong(activity.getIntent().getStringExtra("toUID"));
		} catch (NumberFormatException e) {
			// no seller named
		}
		if (sellerUid > 0) {
			sellerButton.setOnClickListener(new UserClickListener(this, sellerUid));
			sellerButton.setVisibility(View.VISIBLE);
		}
	}

	/** Results of the screens opened from here (the order list) go to the result listener. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code and data are ignored.
		resultListener.onResult(resultCode);
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
