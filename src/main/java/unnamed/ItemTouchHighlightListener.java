/*
 * Touch listener that tints a list row while pressed and restores its odd or even stripe colour on
 * any event other than a move, such as release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.weitao.eva.client1547758.R;

final class ItemTouchHighlightListener implements View.OnTouchListener {
	private int position;

	ItemTouchHighlightListener(ListGroupAdapter ctor, int pos) {
		position = pos;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(R.color.list_row_pressed));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			if (position % 2 == 1) {
				v.setBackgroundColor(v.getResources().getColor(R.color.list_row_odd));
			} else {
				v.setBackgroundColor(v.getResources().getColor(R.color.list_row_even));
			}
		}

		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
