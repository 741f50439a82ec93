/*
 * An editor-action listener that ignores its ActionView and always returns false, so the text
 * view's default handling of the action still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.weitao.eva.client1547758.view.ActionView;

public final class EmptyEditorActionListener implements TextView.OnEditorActionListener {	
	public EmptyEditorActionListener(ActionView view){
		
	}
	
    @Override
    public final boolean onEditorAction(TextView t, int actionId, KeyEvent event) {
    	return false;
    }
}
