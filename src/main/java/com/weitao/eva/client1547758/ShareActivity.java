/*
 * Builds the share picker in code. onCreate registers the screen with the app's activity stack,
 * reads what is shared from the intent, adds three share targets with ids 1 to 3 and lists them
 * through ShareItemAdapter. Taps go to ShareItemClickListener, which, like the adapter, gets this
 * activity and reaches the shared data, handler, loading dialog, action group and busy flag
 * through the static accessors. onResume marks the screen as the foreground activity, and
 * onDestroy closes any loading dialog and unregisters the screen.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.EmptyDialogClickListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;

/**
 * Share target picker. Its extras "Title", "ImageURL", "Description" and "ActionItem" say what is
 * shared; tapping a target sends the share request and, on success, opens the form the server
 * answers with.
 */
public class ShareActivity extends Activity {

	private ActionItem actionItem;
	private String shareTitle;
	private String imageUrl;
	private String description;
	private final List<ShareItem> shareItems = new ArrayList<ShareItem>();
	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog loadingDialog;
	private ActionGroup actionGroup;
	/** True while a share request runs, so a second tap does not send another. */
	private volatile boolean busy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.add(this);
		if (MyApplication.wxApi == null)
			MyApplication.wxApi = new com.tencent.mm.sdk.openapi.IWXAPI();
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// A missing ActionItem extra becomes an empty one, so getActionItem never returns null.
		if (actionItem == null)
			actionItem = new ActionItem();
		// extra turns missing values into empty strings, so the three text getters never return
		// null.
		shareTitle = extra("Title");
		imageUrl = extra("ImageURL");
		description = extra("Description");

		// The last argument is the target's id, a different one per target, paired with its label
		// string.
		shareItems.add(new ShareItem(this, R.drawable.share_wechat, getString(R.string.share_wechat_session), 1));
		shareItems.add(new ShareItem(this, R.drawable.share_moments, getString(R.string.share_wechat_timeline), 2));
		shareItems.add(new ShareItem(this, R.drawable.share_weibo, getString(R.string.share_weibo), 3));

		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(R.string.share_title);
		title.setTextSize(18);
		title.setPadding(10, 16, 10, 16);
		page.addView(title);
		ListView list = new ListView(this);
		list.setAdapter(new ShareItemAdapter(this, this, shareItems));
		list.setOnItemClickListener(new ShareItemClickListener(this));
		// Zero height with weight 1 lets the list fill the height the title leaves.
		page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(page);
	}

	private String extra(String name) {
		String value = getIntent().getStringExtra(name);
		return value == null ? "" : value;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed leaks its window, so it is
		// dismissed here.
		if (loadingDialog != null)
			loadingDialog.dismiss();
		// Matches the add in onCreate, so finishAll does not reach a destroyed screen.
		MyApplication.appManager.remove(this);
		super.onDestroy();
	}

	/** Shows message in a dialog on context, with a button that only closes it. */
	public static void showError(ShareActivity activity, Context context, String message) {
		// The dialog is built on context, which need not be this activity, while the button
		// listener gets activity. A null message shows as empty text.
		new AlertDialog.Builder(context)
				.setTitle(R.string.alert_dialog_title)
				.setMessage(message == null ? "" : message)
				.setPositiveButton(R.string.alert_dialog_ok, new EmptyDialogClickListener(activity))
				.show();
	}

	public static List<ShareItem> getShareItems(ShareActivity activity) {
		return activity.shareItems;
	}

	public static ActionItem getActionItem(ShareActivity activity) {
		return activity.actionItem;
	}

	public static String getShareTitle(ShareActivity activity) {
		return activity.shareTitle;
	}

	public static String getImageUrl(ShareActivity activity) {
		return activity.imageUrl;
	}

	public static String getDescription(ShareActivity activity) {
		return activity.description;
	}

	public static Handler getHandler(ShareActivity activity) {
		return activity.handler;
	}

	public static Dialog getLoadingDialog(ShareActivity activity) {
		return activity.loadingDialog;
	}

	public static void setLoadingDialog(ShareActivity activity, Dialog dialog) {
		activity.loadingDialog = dialog;
	}

	public static ActionGroup getActionGroup(ShareActivity activity) {
		return activity.actionGroup;
	}

	public static void setActionGroup(ShareActivity activity, ActionGroup group) {
		activity.actionGroup = group;
	}

	public static boolean isBusy(ShareActivity activity) {
		return activity.busy;
	}

	public static void setBusy(ShareActivity activity, boolean busy) {
		activity.busy = busy;
	}
}
