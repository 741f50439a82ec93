/*
 * Records the cart row whose comment box was last touched, so OrderCartAdapter can give that row
 * focus again on its next bind.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class AdapterItemTouchListener
  implements View.OnTouchListener
{
  private OrderCartAdapter adapter;
  private int position;

  AdapterItemTouchListener(OrderCartAdapter paramOrderCartAdapter, int paramInt)
  {
    this.adapter = paramOrderCartAdapter;
    this.position = paramInt;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_UP)
      this.adapter.selectedIndex = this.position;
    // Returning false lets the comment box handle the touch as usual.
    return false;
  }
}
