/*
 * Forwards every motion event, whatever its action, to the activity's onScreenTouched hook without
 * inspecting the event itself.
 */
package unnamed;

import android.view.MotionEvent;

import com.weitao.eva.client1547758.BaseActivity;

public final class ActivityTouchListener implements MotionListener
{
	private BaseActivity activity;

	public ActivityTouchListener(BaseActivity activity)
	{
	  this.activity = activity;
	}

    public final void onTouchEvent(MotionEvent motionEvent)
    {
      activity.onScreenTouched();
    }
}
