/*
 * Editor-action listener built for an ActionView; it keeps nothing from the view and treats every
 * editor action as unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.weitao.eva.client1547758.view.ActionView;

public final class ActionViewEditorListener implements TextView.OnEditorActionListener {
	public ActionViewEditorListener(ActionView view) {}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves the action to the text view's default handling.
		return false;
	}
}
