/*
 * Inflates view_item_checkbox into this LinearLayout and exposes its check box as a public field.
 * The ActionView argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ActionView;

public final class CheckableItemView extends LinearLayout {
	public CheckBox checkBox;
	
	public CheckableItemView(ActionView view, Context context){
		super(context);
		
		inflate(context, R.layout.view_item_checkbox, this);
		
		checkBox = (CheckBox)findViewById(R.id.view_item_checkBox);
	}
}
