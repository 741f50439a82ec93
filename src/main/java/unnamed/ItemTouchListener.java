package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights a list row while it is pressed, then restores the row colour.
 */
final class ItemTouchListener implements View.OnTouchListener
{
  ItemTouchListener(ItemListAdapter itemListAdapter) {
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      v.setBackgroundColor(v.getResources().getColor(2131230814));
    } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
      v.setBackgroundColor(v.getResources().getColor(2131230812));
    }
    // false lets the click listener still get the event
    return false;
  }
}
