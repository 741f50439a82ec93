/*
 * Loads and shows a user profile. init creates the progress dialog and calls reload, which starts
 * PersonDetailLoadRunnable on a new thread; the static accessors expose the request, handler,
 * loading flag and detail to the helper classes. showDetail fills the name, id, introduction and
 * avatar on the main thread from the stored detail and then fires the load listener, while a
 * failure goes to showActionDialog.
 */
package com.weitao.eva.client1547758.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.DialogFactory;
import unnamed.LoadListener;
import unnamed.LoadResult;
import unnamed.PersonDetail;
import unnamed.PersonDetailLoadRunnable;
import unnamed.PersonDetailLoadedCallback;
import unnamed.PersonDetailRetryCallback;
import unnamed.RetryChoiceListener;

/**
 * A person's profile page: avatar, name, user id and introduction, loaded for the user the item
 * names (sourceId); the activity is told once it is shown.
 */
public class PersonDetailPageView extends LinearLayout {
	/**
	 * Avatar edge in pixels, used for the view's layout size and for the size requested for the
	 * image.
	 */
	private static final int AVATAR_SIZE = 120;

	private BaseActivity activity;
	private ActionItem request;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private PersonDetail detail;
	private boolean loading;
	private ProgressDialog progressDialog;
	private final Runnable loader = new PersonDetailLoadRunnable(this);
	private final LoadListener loadListener = new PersonDetailLoadedCallback(this);
	private final ImageView avatar;
	private final TextView nameView;
	private final TextView idView;
	private final TextView introView;

	public PersonDetailPageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Padding in pixels on all sides.
		setPadding(20, 20, 20, 20);
		avatar = new ImageView(context);
		addView(avatar, new LayoutParams(AVATAR_SIZE, AVATAR_SIZE));
		nameView = new TextView(context);
		// 18 scaled pixels, larger than the id and introduction lines.
		nameView.setTextSize(18);
		addView(nameView);
		idView = new TextView(context);
		addView(idView);
		introView = new TextView(context);
		addView(introView);
	}

	/** Starts loading the profile of the user item names. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.request = item;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		reload(this, activity);
	}

	/** Shows the progress dialog and loads the profile on a new thread. */
	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		// The dialog goes up before the thread starts; showActionDialog dismisses it on failure.
		view.progressDialog.show();
		new Thread(view.loader).start();
	}

	/** Fills the page from the loaded detail (on the main thread), then tells the load listener. */
	public static void showDetail(final PersonDetailPageView view, final BaseActivity activity, final int userId) {
		view.handler.post(new Runnable() {
			public void run() {
				// Reads the detail stored through setDetail, so setDetail must run before this
				// runnable does; the user id comes from the caller, not from the profile.
				PersonDetail.Profile profile = view.detail.profile;
				view.nameView.setText(profile.name);
				// label_user_id is a format string that takes the user id.
				view.idView.setText(activity.getString(R.string.label_user_id, userId));
				view.introView.setText(profile.intro);
				// The avatar url is built for AVATAR_SIZE and loaded at that size through the
				// activity's shared loader and cache.
				activity.imageLoader.loadImage(activity, DialogFactory.buildAvatarUrl(activity, profile.avatarUrl, AVATAR_SIZE),
						view.avatar, activity.imageCache, AVATAR_SIZE, AVATAR_SIZE, null, 0);
				// The listener fires only after every field is set.
				view.loadListener.onLoad();
			}
		});
	}

	/** Clears the loading state and offers the status's actions and "retry". */
	public void showActionDialog(BaseActivity activity, LoadResult result) {
		loading = false;
		progressDialog.dismiss();
		// Retry goes through PersonDetailRetryCallback; loading is cleared first so a retry can
		// start.
		RetryChoiceListener.show(activity, result, new PersonDetailRetryCallback(this));
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getRequest(PersonDetailPageView view) {
		return view.request;
	}

	public static PersonDetail getDetail(PersonDetailPageView view) {
		return view.detail;
	}

	public static void setDetail(PersonDetailPageView view, PersonDetail detail) {
		view.detail = detail;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static ProgressDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}
}
