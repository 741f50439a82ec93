/*
 * Touch listener that tints a row with the pressed color on ACTION_DOWN and clears it on any later
 * action other than ACTION_MOVE, such as UP or CANCEL.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.R;

/**
 * Highlights an option row while it is pressed.
 */
final class OptionTouchListener implements View.OnTouchListener
{
    /**
     * The arguments are not kept; the listener holds no state.
     */
    OptionTouchListener(OptionAdapter adapter, int position)
    {
    }

    public final boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            v.setBackgroundColor(v.getResources().getColor(R.color.list_row_pressed));
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
            v.setBackgroundColor(Color.TRANSPARENT);
        // false lets the click listener still get the event
        return false;
    }
}
