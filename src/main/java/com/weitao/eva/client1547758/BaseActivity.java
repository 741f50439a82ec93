/*
 * Hosts any action screen. onCreate reads the ActionItem, builds a header above a content
 * container with an overlay layer on top, then asks createView for the content view. createView
 * picks a view class by actionId, and subclasses replace it with their own screen. The activity
 * registers with MyApplication.appManager for its lifetime and is MyApplication.currentActivity
 * while resumed. Activity results go to the one registered ActivityResultHandler. Views report
 * loaded data back through updateDetail, onDetailLoaded and onResult, which retitle the header.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.LayoutRelative;
import com.weitao.eva.client1547758.view.ActionView;
import com.weitao.eva.client1547758.view.CListFullView;
import com.weitao.eva.client1547758.view.CListGalleryView;
import com.weitao.eva.client1547758.view.CListGridView;
import com.weitao.eva.client1547758.view.CListMapView;
import com.weitao.eva.client1547758.view.CListView;
import com.weitao.eva.client1547758.view.CommodityDetailPageView;
import com.weitao.eva.client1547758.view.ContentShowView;
import com.weitao.eva.client1547758.view.InnerWebView;
import com.weitao.eva.client1547758.view.ModulePageView;
import com.weitao.eva.client1547758.view.PersonDetailPageView;
import com.weitao.eva.client1547758.view.WeShopAlbumView;
import com.weitao.eva.client1547758.view.WeShopCartView;
import com.weitao.eva.client1547758.view.WeShopCommentListView;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;
import com.weitao.eva.client1547758.view.WeShopFinishView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;
import com.weitao.eva.client1547758.view.WeShopLoginView;
import com.weitao.eva.client1547758.view.WeShopLogisticView;
import com.weitao.eva.client1547758.view.WeShopMessageHistroyListView;
import com.weitao.eva.client1547758.view.WeShopMessageLastListView;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;
import com.weitao.eva.client1547758.view.WeShopOrderDetailPage;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;
import com.weitao.eva.client1547758.view.WeShopPersonalCenterView;
import com.weitao.eva.client1547758.view.WeShopUserInfoView;
import com.weitao.eva.client1547758.view.WeiboDetailPageView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.ImageLoader;
import unnamed.ReceiverAddressInfo;
import unnamed.ReceiverInfo;

/**
 * The generic screen: shows the view that the actionId of its "ActionItem" extra names, under a
 * header bar, with an overlay layer on top. Screens it opens for a result use request code 60234.
 */
public class BaseActivity extends Activity
{
	/** Request code of the screens opened from here for a result. */
	public static final int REQUEST_CODE = 60234;

	/**
	 * One loader per screen; subclasses such as ImageViewDialogActivity call it with imageCache as
	 * the placeholder argument.
	 */
	public ImageLoader imageLoader = new ImageLoader();
	/** Placeholder passed to imageLoader while images load (null: none). */
	public Object imageCache;
	/** Layer above the content; hidden until a view puts something on it. */
	public LayoutRelative overlay;
	/** The action this screen shows. */
	public ActionItem actionItem;
	/** The view built for the action, or null. */
	public View contentView;
	/** Width of the screen in pixels. */
	public int screenWidth;

	protected TextView headerTitle;
	public LayoutRelative container;
	private ActivityResultHandler resultHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Measured before createView runs, so subclasses can size requests with it, as
		// ImageViewDialogActivity does.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Paired with the remove in onDestroy, so the manager holds this screen only between
		// create and destroy.
		MyApplication.appManager.add(this);
		actionItem = (ActionItem)getIntent().getSerializableExtra("ActionItem");
		// A missing extra falls back to a fresh ActionItem, so the header text and createView
		// never receive a null item.
		if (actionItem == null)
			actionItem = new ActionItem();

		// The frame stacks two layers: the page column (header plus container) below and the
		// full-size overlay above it.
		FrameLayout root = new FrameLayout(this);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		headerTitle = new TextView(this);
		headerTitle.setGravity(Gravity.CENTER);
		headerTitle.setTextSize(18);
		headerTitle.setPadding(10, 16, 10, 16);
		headerTitle.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
		headerTitle.setTextColor(Color.WHITE);
		headerTitle.setText(actionItem.title);
		page.addView(headerTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		container = new LayoutRelative(this);
		// Zero height with weight 1 makes the container take all the height the header leaves.
		page.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(page);
		// Added to the frame after the page, so once shown the overlay draws over both header and
		// content.
		overlay = new LayoutRelative(this);
		overlay.setVisibility(View.GONE);
		root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);

		// createView runs after headerTitle and container exist, because subclasses such as
		// ChangePasswordActivity call setHeaderTitle from inside it.
		contentView = createView(actionItem);
		// A null view, from an unknown actionId or a subclass, becomes a centred "load failed"
		// text, so the container always gets a child.
		if (contentView == null)
		{
			TextView empty = new TextView(this);
			empty.setGravity(Gravity.CENTER);
			empty.setText(R.string.load_failed);
			contentView = empty;
		}
		container.addView(contentView, new LayoutRelative.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds and initialises the view for item.actionId; null when no view is known for it.
	 * Subclasses with their own screen override it.
	 */
	protected View createView(ActionItem item)
	{
		// Every case except 210 follows the same pattern: construct the view with this activity,
		// call init(this, item) and return it.
		switch (item.actionId)
		{
		// Numbers the callers reveal:
		case 3: { ActionView v = new ActionView(this); v.init(this, item); return v; } // form of the "ApiFormShowList" action group (ShareTask)
		case 10: { InnerWebView v = new InnerWebView(this); v.init(this, item); return v; } // open item.url (PrimaryOrderClickListener, SecondaryOrderClickListener)
		case 250: { WeShopCartView v = new WeShopCartView(this); v.init(this, item); return v; } // shopping cart, "ShopCartListInfo" (ShopCartLoadTask, DetailPurchaseClickListener)
		case 260: { WeShopUserInfoView v = new WeShopUserInfoView(this); v.init(this, item); return v; } // own account page after the login check, "HideAccount" (ActionClickListener)
		// This case reads its data from the "ReceiverInfo" extra rather than from the ActionItem.
		case 210: return receiverList((ReceiverAddressInfo)getIntent().getSerializableExtra("ReceiverInfo")); // choose a receiver (ReceiverFetchTask, ReceiverAddressLoadTask)
		case 200003: { WeShopFinishView v = new WeShopFinishView(this); v.init(this, item); return v; } // order done, "buyok" (OrderCartSubmitTask, SubmitOrderTask)
		case 200007: { WeShopAlbumView v = new WeShopAlbumView(this); v.init(this, item); return v; } // photo picker, "SelectedPics" (CoverInfoClickListener)
		case 200009: { WeShopFriendDynamicView v = new WeShopFriendDynamicView(this); v.init(this, item); return v; } // a user's homepage feed, "&hpUid=" (HomepageClickListener, DynamicUserClickListener)
		// Numbers chosen here for the screens no caller names a number for:
		case 301: { ModulePageView v = new ModulePageView(this); v.init(this, item); return v; }
		case 302: { CListView v = new CListView(this); v.init(this, item); return v; }
		case 303: { CListGridView v = new CListGridView(this); v.init(this, item); return v; }
		case 304: { CListGalleryView v = new CListGalleryView(this); v.init(this, item); return v; }
		case 305: { CListFullView v = new CListFullView(this); v.init(this, item); return v; }
		case 306: { CListMapView v = new CListMapView(this); v.init(this, item); return v; }
		case 307: { ContentShowView v = new ContentShowView(this); v.init(this, item); return v; }
		case 308: { PersonDetailPageView v = new PersonDetailPageView(this); v.init(this, item); return v; }
		case 309: { WeiboDetailPageView v = new WeiboDetailPageView(this); v.init(this, item); return v; }
		case 310: { CommodityDetailPageView v = new CommodityDetailPageView(this); v.init(this, item); return v; }
		case 311: { WeShopDetailPageView v = new WeShopDetailPageView(this); v.init(this, item); return v; }
		case 312: { WeShopCommentListView v = new WeShopCommentListView(this); v.init(this, item); return v; }
		case 313: { WeShopEvaluationView v = new WeShopEvaluationView(this); v.init(this, item); return v; }
		case 314: { WeShopLoginView v = new WeShopLoginView(this); v.init(this, item); return v; }
		case 315: { WeShopLogisticView v = new WeShopLogisticView(this); v.init(this, item); return v; }
		case 316: { WeShopMessageHistroyListView v = new WeShopMessageHistroyListView(this); v.init(this, item); return v; }
		case 317: { WeShopMessageLastListView v = new WeShopMessageLastListView(this); v.init(this, item); return v; }
		case 318: { WeShopOrderCartView v = new WeShopOrderCartView(this); v.init(this, item); return v; }
		case 319: { WeShopOrderSubmitView v = new WeShopOrderSubmitView(this); v.init(this, item); return v; }
		case 320: { WeShopOrderDetailPage v = new WeShopOrderDetailPage(this); v.init(this, item); return v; }
		case 321: { WeShopPersonalCenterView v = new WeShopPersonalCenterView(this); v.init(this, item); return v; }
		// Returning null makes onCreate show the load-failed text instead of an empty screen.
		default:
			return null;
		}
	}

	/** The saved receivers; a tap hands the chosen one back as "ReceiverInfo" with result 10002. */
	private View receiverList(final ReceiverAddressInfo info)
	{
		// Each row is the receiver's name and address joined by two spaces, in the same order as
		// info.receivers, so a row position indexes that list directly.
		ArrayList<String> rows = new ArrayList<String>();
		for (ReceiverInfo receiver : info.receivers)
			rows.add(receiver.name + "  " + receiver.address);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The chosen ReceiverInfo goes back under result code 10002 rather than RESULT_OK,
				// so the caller must check for that code.
				setResult(10002, new Intent().putExtra("ReceiverInfo", info.receivers.get(position)));
				finish();
			}
		});
		return list;
	}

	/** Sets the header text; the second argument (header buttons) is not used yet. */
	public void setHeaderTitle(String title, Object buttons)
	{
		// A null title shows as empty text in the header, while setTitle still receives the raw
		// value.
		headerTitle.setText(title == null ? "" : title);
		setTitle(title);
	}

	/** Shows a short tip; the second argument (an anchor view) is not used. */
	public void showTip(String text, Object anchor)
	{
		android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
	}

	/** The view that receives this screen's activity results (null: none). */
	public void setActivityResultHandler(ActivityResultHandler handler)
	{
		resultHandler = handler;
	}

	/** Called for every touch on the screen; screens that react to touches override it. */
	public void onScreenTouched()
	{
	}

	/** Runs an action from this screen (options may be null). */
	public void performAction(ActionItem item, unnamed.ItemOptions options)
	{
		// All navigation from screens goes through ActionDispatcher, with this activity as the
		// starting context.
		unnamed.ActionDispatcher.dispatch(this, item, options);
	}

	/** A person detail page has shown its profile: the header shows the person's name, if any. */
	public void updateDetail(unnamed.PersonDetail detail)
	{
		// An empty name leaves the current header untouched.
		if (detail.profile.name.length() > 0)
			setHeaderTitle(detail.profile.name, null);
	}

	/** A detail page has shown its HTML: the header shows the page title, if any. */
	public void onDetailLoaded(unnamed.WeiboDetail detail)
	{
		if (detail.page.title.length() > 0)
			setHeaderTitle(detail.page.title, null);
	}

	/** A list page has loaded: the header shows its title, if any; a failed load shows the server's message. */
	public void onResult(unnamed.ListLoadResult result)
	{
		// A null result is ignored. A non-empty title retitles the header. The error path runs
		// only when a status is present and reports failure, so a missing status counts as no
		// error.
		if (result == null)
			return;
		if (result.title.length() > 0)
			setHeaderTitle(result.title, null);
		if (result.status != null && !result.status.success)
			unnamed.ActionDispatcher.showError(this, result.status.message, result.status);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// super runs first; the registered handler then sees every result, whatever the request
		// code, including REQUEST_CODE.
		if (resultHandler != null)
			resultHandler.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Marks this screen as the foreground one for code that needs a current Activity.
		MyApplication.currentActivity = this;
	}

	@Override
	protected void onPause()
	{
		// The field is cleared only while it still points here, so a screen that has already
		// registered itself is not wiped.
		if (MyApplication.currentActivity == this)
			MyApplication.currentActivity = null;
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters before the framework teardown, matching the add in onCreate.
		MyApplication.appManager.remove(this);
		super.onDestroy();
	}
}
