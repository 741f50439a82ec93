/*
 * Touch listener for list rows: a press paints the row in the pressed colour, and any later event
 * other than a move, such as lifting the finger, paints it back.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.R;

/**
 * Highlights a list row while it is pressed, then restores the row colour.
 */
final class ItemTouchListener implements View.OnTouchListener
{
  ItemTouchListener(ItemListAdapter itemListAdapter) {
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // Move events change nothing, so the highlight stays while the finger slides during the press.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      v.setBackgroundColor(v.getResources().getColor(R.color.list_row_pressed));
    } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
      v.setBackgroundColor(v.getResources().getColor(R.color.list_row_odd));
    }
    // false lets the click listener still get the event
    return false;
  }
}
