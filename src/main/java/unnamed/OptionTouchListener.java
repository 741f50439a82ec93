package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights an option row while it is pressed.
 */
final class OptionTouchListener implements View.OnTouchListener
{
    OptionTouchListener(OptionAdapter adapter, int position)
    {
    }

    public final boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            v.setBackgroundColor(v.getResources().getColor(2131230814));
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
            v.setBackgroundColor(0);
        // false lets the click listener still get the event
        return false;
    }
}
