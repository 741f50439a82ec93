/*
 * Callback through which a screen forwards touch events to a listener.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Receives the touch events a screen passes on.
 */
public interface MotionListener
{
	public void onTouchEvent(MotionEvent event);
}
