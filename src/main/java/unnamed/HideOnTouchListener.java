/*
 * On any touch, cancels the pending hide-icon task on main's handler and hides the icon view at
 * once. Returning true consumes the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.main;

public final class HideOnTouchListener implements View.OnTouchListener {
	private main activity;
	
	public HideOnTouchListener(main activity){
		this.activity=activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		main.getHandler().removeCallbacks(main.getHideIconTask(activity));
		main.getIconView(activity).setVisibility(View.GONE);
		return true;
	}
}
