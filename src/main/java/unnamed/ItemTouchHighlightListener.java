package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ItemTouchHighlightListener implements View.OnTouchListener {
	private int position;

	ItemTouchHighlightListener(ListContext ctor, int pos) {
		position = pos;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(v.getResources().getColor(2131230814));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {
			if (position % 2 == 1) {
				v.setBackgroundColor(v.getResources().getColor(2131230812));
			} else {
				v.setBackgroundColor(v.getResources().getColor(2131230813));
			}
		}

		// Returning false lets the click listener still receive the event.
		return false;
	}
}
