/*
 * Builds the input box row by inflating view_inputbox into this LinearLayout. Its icon, button,
 * text field and counter are exposed as public fields, which callers such as CharCounterWatcher
 * read and change directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ActionView;

public final class ActionInputView extends LinearLayout {
	public ImageView icon;
	public Button button;
	public EditText editText;
	public TextView counter;
	
	/**
	 * The ActionView argument is not stored. The children are looked up right after inflation, so
	 * every field is set once the constructor returns.
	 */
	public ActionInputView(ActionView view, Context context){
		super(context);
		
		inflate(context, R.layout.view_inputbox, this);
		
		icon = (ImageView)findViewById(R.id.view_inputbox_icon);
		button = (Button)findViewById(R.id.view_inputbox_button);
		editText = (EditText)findViewById(R.id.view_inputbox_editText);		
		counter = (TextView)findViewById(R.id.view_inputbox_counter);
	}
}
