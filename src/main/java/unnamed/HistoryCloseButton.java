/*
 * The constructor wires the close view's click listener at once. SlideOutClickListener reaches the
 * history panel through the listView field.
 */
package unnamed;

import android.view.View;

/**
 * Makes a view the close button of the message history: a tap slides the panel up out of sight.
 */
public final class HistoryCloseButton {

	final MessageHistoryAdapter listView;

	public HistoryCloseButton(MessageHistoryAdapter listView, View closeView) {
		this.listView = listView;
		closeView.setOnClickListener(new SlideOutClickListener(this));
	}
}
