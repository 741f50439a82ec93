/*
 * A relative layout that can refuse every touch and tracks whether it was last made visible.
 */
package com.weitao.eva.client1547758.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout used as a screen container and as the activity overlay: it can be made
 * untouchable (touches pass through to what lies below), and remembers whether it is shown.
 */
public class LayoutRelative extends RelativeLayout
{
	public boolean shown;
	private boolean touchable = true;

	public LayoutRelative(Context context)
	{
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setTouchable(boolean touchable)
	{
		this.touchable = touchable;
	}

	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		// Only calls through setVisibility update the flag: VISIBLE sets it, while INVISIBLE and
		// GONE both clear it.
		shown = visibility == VISIBLE;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Returning false tells the parent this view did not handle the event, so the event goes
		// to the views beneath.
		if (!touchable)
			return false;
		return super.dispatchTouchEvent(event);
	}
}
