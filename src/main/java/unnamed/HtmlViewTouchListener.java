/*
 * Touch listener for the page view that closes the open menu on any touch, restoring the slide bar
 * and panel, and gives the view focus on down and up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.HtmlModeActivity;

final class HtmlViewTouchListener implements android.view.View.OnTouchListener
{
	private HtmlJsClient owner;

	HtmlViewTouchListener(HtmlJsClient client)
    {
        owner = client;
    }

	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Touching the page closes the menu and brings back the slide bar and panel
		if(owner.host.activity.overlay.shown && HtmlModeActivity.getMenuView(owner.host.activity).getVisibility() == View.VISIBLE)
    	{
    		HtmlModeActivity.getMenuView(owner.host.activity).setVisibility(View.GONE);
    		HtmlModeActivity.getSlideBar(owner.host.activity).setVisibility(View.VISIBLE);
    		HtmlModeActivity.getPanel(owner.host.activity).setVisibility(View.VISIBLE);
    	}
    	switch(motionEvent.getAction())
    	{
    	case MotionEvent.ACTION_DOWN:
    	case MotionEvent.ACTION_UP:
    		// Focus is requested only when missing, so repeated taps do not request it again.
    		if(view.hasFocus() == false)
    			view.requestFocus();
    		break;
    	}
    	// Returning false leaves the touch to the view's own handling.
    	return false;
	}
}
