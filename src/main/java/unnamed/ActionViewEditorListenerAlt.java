/*
 * Second editor-action listener for an ActionView; it ignores the view and reports every editor
 * action as not consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.weitao.eva.client1547758.view.ActionView;

public final class ActionViewEditorListenerAlt implements TextView.OnEditorActionListener {
	public ActionViewEditorListenerAlt(ActionView view) {}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// False means the text view still runs its own default behaviour for the action.
		return false;
	}
}
