/*
 * Menu handler that opens a single-choice dialog of small, medium and large text sizes with the
 * stored size preselected. It stores the dialog on the view before the choice handler calls
 * dismissDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	
	public TextSizeMenuListener(ContentShowView view){
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences share = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		int currentSize = share.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		// Maps the stored style back to a list index, the reverse of the choice handler. With no
		// saved value the default is small, giving index 0, and any unrecognized stored value
		// shows as large, index 2.
		int ii = 0;
		if (currentSize == android.R.style.TextAppearance_Small) {
			ii = 0;
		} else if (currentSize == android.R.style.TextAppearance_Medium) {
			ii = 1;
		} else {
			ii = 2;
		}
		view.dialog = new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.btn_star_big_on)
				.setTitle(R.string.label_setsize)
				.setSingleChoiceItems(
						new CharSequence[] {
								view.context
										.getString(R.string.label_small),
								view.context
										.getString(R.string.label_medium),
								view.context
										.getString(R.string.label_large) },
						ii, new TextSizeChoiceListener(this)).show();
		
		return false;
	}
	
	final ContentShowView view;

}
