/*
 * Keeps an ActionInputView's counter in step with its text field. Each text change rewrites the
 * counter, cuts text past 140 characters and sets the counter colour. The holder's editText and
 * counter must already be set when the watcher is attached.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ActionView;

public final class CharCounterWatcher implements TextWatcher {
	private ActionView view;
	private ActionInputView holder;
	
	public CharCounterWatcher(ActionView view, ActionInputView holder){
		this.view=view;
		this.holder=holder;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The counter shows the current length followed by the label_counter_max string, e.g. 12
		// and then that label.
		holder.counter.setText(holder.editText.getText().length() + view.getResources().getString(R.string.label_counter_max));
		// Past 140 characters, the text is cut back to the first 140, the cursor goes to its end and
		// the counter turns red.
		if(holder.editText.getText().length() > 140){
			holder.editText.setText(holder.editText.getText().subSequence(0, 140));
			holder.editText.setSelection(140);
			holder.counter.setTextColor(Color.RED);
		}
		else
			holder.counter.setTextColor(view.getResources().getColor(R.color.counter_text));
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		if(holder.editText.getText().length() > 140){
			holder.editText.getText().subSequence(0, 140);
		}
	}
}
