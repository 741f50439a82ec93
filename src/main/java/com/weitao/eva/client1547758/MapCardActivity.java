/*
 * Shows a map place's card. createView returns a MapCardLayout, and loadCardInfo reads the place
 * from the intent and queues a MapCardRunnable on the main thread. That runnable and the layout
 * reach the place and the views through the static accessors. The view fields stay null until
 * their setters run, and cardInfo stays null until loadCardInfo has run.
 */
package com.weitao.eva.client1547758;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.MapCardLayout;
import unnamed.MapCardRunnable;
import unnamed.MapItem;

/**
 * Business card of a place on the map: picture, name, address, website and phone (a tap on the
 * phone row dials it). The place comes as Serializable extra "mapitem".
 */
public class MapCardActivity extends BaseActivity
{
	/** Placeholder passed to imageLoader while the picture loads (null: none). */
	public Object defaultImage;

	private MapItem cardInfo;
	private ImageView iconView;
	private TextView nameView;
	private TextView addressView;
	private TextView websiteView;
	private TextView phoneView;
	private RelativeLayout phoneLayout;

	@Override
	protected View createView(ActionItem item)
	{
		return new MapCardLayout(this, this);
	}

	/** Reads the place from the intent and shows it once the views are in place. */
	public static void loadCardInfo(MapCardActivity activity)
	{
		Object place = activity.getIntent().getSerializableExtra("mapitem");
		// A missing extra, or one of another type, yields an empty MapItem, so getCardInfo never
		// returns null once this has run.
		activity.cardInfo = place instanceof MapItem ? (MapItem)place : new MapItem();
		// Posting to the main looper runs the runnable as a later message on the UI thread, never
		// inside this call, even when this is itself called on the UI thread.
		new Handler(Looper.getMainLooper()).post(new MapCardRunnable(activity));
	}

	public static MapItem getCardInfo(MapCardActivity activity)
	{
		return activity.cardInfo;
	}

	/** Width of the picture: the screen width. */
	public static int getImageWidth(MapCardActivity activity)
	{
		return activity.screenWidth;
	}

	/** Height of the picture: half the screen width. */
	public static int getImageHeight(MapCardActivity activity)
	{
		// Integer division: a 720-pixel-wide screen gives 360, and an odd width such as 721 also
		// gives 360.
		return activity.screenWidth / 2;
	}

	public static ImageView getIconView(MapCardActivity activity)
	{
		return activity.iconView;
	}

	public static void setIconView(MapCardActivity activity, ImageView view)
	{
		activity.iconView = view;
	}

	public static TextView getNameView(MapCardActivity activity)
	{
		return activity.nameView;
	}

	public static void setNameView(MapCardActivity activity, TextView view)
	{
		activity.nameView = view;
	}

	public static TextView getAddressView(MapCardActivity activity)
	{
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view)
	{
		activity.addressView = view;
	}

	public static TextView getWebsiteView(MapCardActivity activity)
	{
		return activity.websiteView;
	}

	public static void setWebsiteView(MapCardActivity activity, TextView view)
	{
		activity.websiteView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity)
	{
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view)
	{
		activity.phoneView = view;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity activity)
	{
		return activity.phoneLayout;
	}

	public static void setPhoneLayout(MapCardActivity activity, RelativeLayout view)
	{
		activity.phoneLayout = view;
	}
}
