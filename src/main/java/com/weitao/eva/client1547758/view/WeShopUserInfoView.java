/*
 * Builds the user's own page in code: a header with a round avatar and the name, a settings
 * button, five equal-width order tabs and a "more" entry, each wired to a listener that takes this
 * view. init reads the "HideAccount" extra and fetches the signed-in user on a worker thread;
 * showUser then runs on the UI thread, binds the name and avatar, loads the avatar image and
 * starts the slide-in. The listener classes reach the activity and flag through the static
 * accessors, record their action with setCurrentAction and move the page with applyOffset.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.component.RoundImageView;

import unnamed.ActionItem;
import unnamed.AvatarClickListener;
import unnamed.AvatarImageLoadTask;
import unnamed.DialogFactory;
import unnamed.FeedItem;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.HomepageClickListener;
import unnamed.ImageCompressor;
import unnamed.OpenOptionListClickListener;
import unnamed.ProgressAnimationTask;
import unnamed.Request262ClickListener;

/**
 * The user's own info page: a settings button, one tab per order state (each opens the order
 * list filtered to that state) and a "more" entry (action 262). Above them the signed-in user's
 * avatar and name load and slide in.
 */
public class WeShopUserInfoView extends LinearLayout {
	private BaseActivity activity;
	/** "1" hides the account entry in the options list, "0" shows it, "" leaves it to that list. */
	private String hideAccount = "";
	/** The action this page last started. */
	private int currentAction;
	private final LinearLayout orderTabs;
	private final RoundImageView avatar;
	private final TextView userName;

	public WeShopUserInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LinearLayout header = new LinearLayout(context);
		avatar = new RoundImageView(context);
		// 70 dp converted to pixels so the avatar keeps one physical size across screens; the same
		// size later sets how far the header slides.
		int size = ImageCompressor.dpToPx(context, 70);
		header.addView(avatar, new LayoutParams(size, size));
		userName = new TextView(context);
		header.addView(userName);
		addView(header);
		Button settingsButton = new Button(context);
		settingsButton.setText(R.string.weshop_settings);
		settingsButton.setOnClickListener(new OpenOptionListClickListener(this));
		addView(settingsButton);
		orderTabs = new LinearLayout(context);
		addTab(R.string.weshop_orders_to_pay, new FilterType3ClickListener(this));
		addTab(R.string.weshop_orders_to_ship, new FilterType4ClickListener(this));
		addTab(R.string.weshop_orders_to_receive, new FilterType5ClickListener(this));
		addTab(R.string.weshop_orders_to_review, new FilterType6ClickListener(this));
		addTab(R.string.weshop_orders_refunds, new FilterType8ClickListener(this));
		addView(orderTabs);
		TextView moreText = new TextView(context);
		moreText.setText(R.string.weshop_more);
		moreText.setOnClickListener(new Request262ClickListener(this));
		addView(moreText);
	}

	/** Keeps the activity, reads its "HideAccount" flag and loads the signed-in user. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		// getStringExtra returns null when the extra is absent, and hideAccount then stays "".
		String flag = activity.getIntent().getStringExtra("HideAccount");
		if (flag != null)
			hideAccount = flag;
		// The user is fetched off the main thread, and the views change only through
		// runOnUiThread.
		new Thread(() -> {
			try {
				FeedItem user = DialogFactory.fetchUserInfo(activity);
				// A null user leaves the header empty and starts no animation.
				if (user != null)
					activity.runOnUiThread(() -> showUser(user));
			} catch (Exception e) {
				// A failed fetch is only printed.
				e.printStackTrace();
			}
		}).start();
	}

	/** The avatar opens the user's link, the name the homepage; the header then slides in. */
	private void showUser(FeedItem user) {
		userName.setText(user.user.name);
		userName.setOnClickListener(new HomepageClickListener(this, user));
		avatar.setOnClickListener(new AvatarClickListener(this, user));
		// The image task runs synchronously here on the UI thread.
		new AvatarImageLoadTask(this, user, avatar).run();
		// This is the pixel size given to the avatar at construction, e.g. 210 px for 70 dp at 3×
		// density.
		int size = avatar.getLayoutParams().height;
		// The page starts scrolled down by the avatar height so the header is out of view before
		// it slides in.
		scrollTo(0, size);
		// The animation starts from that offset with a step of -10; each applyOffset(-10) scrolls
		// back 10 px, so from 210 px, 21 steps return to 0.
		new ProgressAnimationTask(this).execute(size, -10);
	}

	private void addTab(int label, OnClickListener listener) {
		TextView tab = new TextView(getContext());
		tab.setText(label);
		tab.setOnClickListener(listener);
		// Zero width with weight 1 gives the five tabs equal shares of the row.
		orderTabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		return view.hideAccount;
	}

	public static void setCurrentAction(WeShopUserInfoView view, int actionId) {
		view.currentAction = actionId;
	}

	/** Moves the page content by offset pixels (one step of a sliding animation). */
	public static void applyOffset(WeShopUserInfoView view, int offset) {
		// Positive offsets scroll the content up, negative ones down.
		view.scrollBy(0, offset);
	}
}
