/*
 * Builds a navigation bar item by inflating view_navibar_item into this LinearLayout. Its two
 * inner layouts, icon and button are exposed as public fields for callers to fill in.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ActionView;

public final class ActionItemView extends LinearLayout {
	public RelativeLayout contentLayout;
	public RelativeLayout actionLayout;
	public ImageView icon;
	public Button button;
	
	/**
	 * The ActionView argument is not stored. The lookups must follow inflate, because findViewById
	 * finds nothing before the layout is added.
	 */
	public ActionItemView(ActionView view, Context context){
		super(context);
		
		inflate(context, R.layout.view_navibar_item, this);
		
		contentLayout = (RelativeLayout)findViewById(R.id.view_navibar_content_layout);
		actionLayout = (RelativeLayout)findViewById(R.id.view_navibar_action_layout);
		icon = (ImageView)findViewById(R.id.view_navibar_icon);
		button = (Button)findViewById(R.id.view_navibar_button);
	}
}
