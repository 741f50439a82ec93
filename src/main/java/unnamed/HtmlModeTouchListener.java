/*
 * Drag-and-tap handling for a floating button in HTML mode. Down records the raw Y and resets the
 * pressed and moved flags on the host activity; move drags the button and its panel vertically
 * within the screen; up treats an unmoved touch as a tap that goes back in the page history or,
 * with no history left, asks whether to exit.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.HtmlModeActivity;
import com.weitao.eva.client1547758.R;

final class HtmlModeTouchListener implements android.view.View.OnTouchListener
{
	final HtmlJsClient owner;

	HtmlModeTouchListener(HtmlJsClient client)
    {
        owner = client;
    }

	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Only a back navigation consumes the event; otherwise the view still handles the touch
		// itself.
		boolean consumed = false;
	    switch(motionEvent.getAction())
	    {
	    case MotionEvent.ACTION_DOWN:
	    	HtmlModeActivity.setTouchY(owner.host.activity, (int)motionEvent.getRawY());
	    	HtmlModeActivity.setPressed(owner.host.activity, true);
	    	HtmlModeActivity.setMoved(owner.host.activity, false);
	    	break;
	    case MotionEvent.ACTION_UP:
	    	// A plain tap goes back in the page history, or offers to exit when there is none
	    	if(HtmlModeActivity.hasMoved(owner.host.activity) == false)
	    	{
	    		if(owner.host.activity.webView.canGoBack())
	    		{
	    			owner.host.activity.webView.goBack();
	    			consumed = true;
	    		} else
	    		{
	    			(new android.app.AlertDialog.Builder(owner.host.activity)).setIcon(R.drawable.btn_star_big_on).setTitle(R.string.alert_dialog_title).setMessage(R.string.label_exit_prompt).setPositiveButton(R.string.alert_dialog_ok, new ExitDialogListener(this)).setNegativeButton(R.string.alert_dialog_cancel, new ExitCancelListener(this)).show();
	    		}
	    	} else
	    	{
	    		HtmlModeActivity.setPressed(owner.host.activity, false);
	    	}
	    	break;
	    case MotionEvent.ACTION_MOVE:
	    	// Only the vertical position changes: the left and right edges of both the view and
	    	// the panel are kept.
	    	int deltaY = (int)motionEvent.getRawY() - HtmlModeActivity.getTouchStartY(owner.host.activity);
	    	int left = view.getLeft();
	    	int panelLeft = HtmlModeActivity.getPanel(owner.host.activity).getLeft();
	    	int top = view.getTop() + deltaY;
	    	int right = view.getRight();
	    	int panelRight = HtmlModeActivity.getPanel(owner.host.activity).getRight();
	    	int bottom = deltaY + view.getBottom();
	    	// Moves of 5 pixels or less are ignored, so small jitter during a tap does not count
	    	// as a drag.
	    	if(HtmlModeActivity.isPressed(owner.host.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5))
	    	{
	    		// Keep the button inside the screen
	    		if(top < 0)
	    		{
	    			// Example: a view 60 pixels tall dragged to top -20 is pinned at top 0, bottom
	    			// 60; dragged past the screen height, its bottom is pinned there instead.
	    			bottom = 0 + view.getHeight();
	    			top = 0;
	    		}
	    		if(bottom > HtmlModeActivity.getScreenHeight(owner.host.activity))
	    		{
	    			bottom = HtmlModeActivity.getScreenHeight(owner.host.activity);
	    			top = bottom - view.getHeight();
	    		}
	    		view.layout(left, top, right, bottom);
	    		// The panel is laid out at the same top and bottom so it moves with the button.
	    		HtmlModeActivity.getPanel(owner.host.activity).layout(panelLeft, top, panelRight, bottom);
	    		HtmlModeActivity.setTouchY(owner.host.activity, (int)motionEvent.getRawY());
	    		HtmlModeActivity.setMoved(owner.host.activity, true);
	    	}
	    	break;
	    }
	    return consumed;
	}
}
