/*
 * Drag-and-tap handling for the slide handle in HTML mode, using the same touch Y and pressed and
 * moved flags on the host activity as the floating button listener. Move drags the handle and the
 * slide bar vertically, clamped to the screen; an unmoved tap opens the menu and hides the slide
 * bar and panel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.HtmlModeActivity;

final class HtmlSlideTouchListener implements android.view.View.OnTouchListener
{
	private HtmlJsClient owner;

	HtmlSlideTouchListener(HtmlJsClient client)
    {
        owner = client;
    }

	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
	    switch(motionEvent.getAction())
	    {
	    case MotionEvent.ACTION_DOWN:
	    	HtmlModeActivity.setTouchY(owner.host.activity, (int)motionEvent.getRawY());
	    	HtmlModeActivity.setMoved(owner.host.activity, false);
	    	HtmlModeActivity.setPressed(owner.host.activity, true);
	    	break;
	    case MotionEvent.ACTION_UP:
	    	// A plain tap opens the menu and hides the slide bar and panel
	    	if(HtmlModeActivity.hasMoved(owner.host.activity) == false && HtmlModeActivity.getMenuView(owner.host.activity).getVisibility() != View.VISIBLE)
	    	{
	    		HtmlModeActivity.getMenuView(owner.host.activity).setVisibility(View.VISIBLE);
	    		HtmlModeActivity.getSlideBar(owner.host.activity).setVisibility(View.GONE);
	    		HtmlModeActivity.getPanel(owner.host.activity).setVisibility(View.GONE);
	    	}
	    	// Unlike the floating button, pressed is cleared on every up, whether tap or drag.
	    	HtmlModeActivity.setPressed(owner.host.activity, false);
	    	break;
	    case MotionEvent.ACTION_MOVE:
	    	int deltaY = (int)motionEvent.getRawY() - HtmlModeActivity.getTouchStartY(owner.host.activity);
	    	int slideLeft = HtmlModeActivity.getSlideBar(owner.host.activity).getLeft();
	    	int left = view.getLeft();
	    	int top = view.getTop() + deltaY;
	    	int slideRight = HtmlModeActivity.getSlideBar(owner.host.activity).getRight();
	    	int right = view.getRight();
	    	int bottom = deltaY + view.getBottom();
	    	// Same 5-pixel threshold as the button: a move of 3 pixels leaves everything in place.
	    	if(HtmlModeActivity.isPressed(owner.host.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5))
	    	{
	    		// Keep the view inside the screen
	    		if(top < 0)
	    		{
	    			// The view's own height is kept when clamping, so a 60-pixel view pushed past
	    			// the top sits from 0 to 60.
	    			bottom = 0 + view.getHeight();
	    			top = 0;
	    		}
	    		if(bottom > HtmlModeActivity.getScreenHeight(owner.host.activity))
	    		{
	    			bottom = HtmlModeActivity.getScreenHeight(owner.host.activity);
	    			top = bottom - view.getHeight();
	    		}
	    		view.layout(left, top, right, bottom);
	    		HtmlModeActivity.getSlideBar(owner.host.activity).layout(slideLeft, top, slideRight, bottom);
	    		HtmlModeActivity.setTouchY(owner.host.activity, (int)motionEvent.getRawY());
	    		HtmlModeActivity.setMoved(owner.host.activity, true);
	    	}
	    	break;
	    }
	    // Returning false lets the view's own touch handling run for every event.
	    return false;
	}
}
