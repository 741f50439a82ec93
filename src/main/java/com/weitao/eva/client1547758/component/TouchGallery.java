/*
 * A gallery whose touchable flag decides whether its child cells receive touch events.
 */
package com.weitao.eva.client1547758.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A Gallery that can be made untouchable for its cells: the gallery then takes every touch
 * itself (swiping still works), so the pictures inside get none.
 */
public class TouchGallery extends Gallery
{
	private boolean touchable = true;

	public TouchGallery(Context context)
	{
		super(context);
	}

	public TouchGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setTouchable(boolean touchable)
	{
		this.touchable = touchable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Returning true intercepts the gesture, so the gallery's own handling gets the events and
		// its children get none; when touchable, the normal Gallery decision applies.
		return !touchable || super.onInterceptTouchEvent(event);
	}
}
