/*
 * Shows an album full screen, sized to the display, and keeps its shared state on this activity.
 * createView records the screen size and makes sure "piclist" exists. It then hands construction
 * to AlbumView, which receives this activity twice. Every touch reaches an AlbumTouchListener
 * before normal dispatch. The static get/set pairs expose the gallery, counter view, picture list,
 * adapter and touch-down point to those helper classes.
 */
package com.weitao.eva.client1547758;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.weitao.eva.client1547758.component.TouchGallery;

import unnamed.ActionItem;
import unnamed.AlbumPagerAdapter;
import unnamed.AlbumTouchListener;
import unnamed.AlbumView;

/**
 * Full-screen album: the pictures of the "piclist" extra (String[] of URLs) one at a time, with
 * an "n/total" counter. A tap that barely moves closes it.
 */
public class AlbumActivity extends BaseActivity
{
	public TouchGallery gallery;
	/** Size each picture is shown (and requested) at: the screen size. */
	public int imageWidth;
	public int imageHeight;
	private TextView indexView;
	private String[] picList;
	private AlbumPagerAdapter pagerAdapter;
	/**
	 * Touch-down coordinates; being private, they are read and written only through
	 * getDownX/setDownX and getDownY/setDownY.
	 */
	private float downX;
	private float downY;
	private final AlbumTouchListener touchListener = new AlbumTouchListener(this);

	/** Builds the album view; a missing "piclist" counts as an empty album. */
	@Override
	protected View createView(ActionItem item)
	{
		imageWidth = getResources().getDisplayMetrics().widthPixels;
		imageHeight = getResources().getDisplayMetrics().heightPixels;
		// Writing an empty array back into the intent means later reads of "piclist" get a
		// zero-length array rather than null.
		if (getIntent().getStringArrayExtra("piclist") == null)
			getIntent().putExtra("piclist", new String[0]);
		return new AlbumView(this, this);
	}

	/** Every touch goes to the touch listener first (a tap closes the album). */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// The listener's return value is ignored and the event always continues to normal
		// dispatch, so the views below still see every touch.
		touchListener.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	public static TouchGallery getGallery(AlbumActivity activity)
	{
		return activity.gallery;
	}

	public static void setGallery(AlbumActivity activity, Gallery gallery)
	{
		// The cast means only a TouchGallery may be stored; any other Gallery throws
		// ClassCastException here.
		activity.gallery = (TouchGallery)gallery;
	}

	public static TextView getIndexView(AlbumActivity activity)
	{
		return activity.indexView;
	}

	public static void setIndexView(AlbumActivity activity, TextView view)
	{
		activity.indexView = view;
	}

	public static String[] getPicList(AlbumActivity activity)
	{
		return activity.picList;
	}

	public static void setPicList(AlbumActivity activity, String[] list)
	{
		activity.picList = list;
	}

	public static AlbumPagerAdapter getPagerAdapter(AlbumActivity activity)
	{
		return activity.pagerAdapter;
	}

	public static void setPagerAdapter(AlbumActivity activity, AlbumPagerAdapter adapter)
	{
		activity.pagerAdapter = adapter;
	}

	public static float getDownX(AlbumActivity activity)
	{
		return activity.downX;
	}

	public static void setDownX(AlbumActivity activity, float x)
	{
		activity.downX = x;
	}

	public static float getDownY(AlbumActivity activity)
	{
		return activity.downY;
	}

	public static void setDownY(AlbumActivity activity, float y)
	{
		activity.downY = y;
	}
}
