/*
 * Menu handler that flips a stored NoOptimize flag between 0 and 1, shows the matching label on
 * the menu item, and reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
	
	public NoOptimizeMenuListener(ContentShowView view){
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences share = view.context.getSharedPreferences("htmlshow",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// Starting from the default of 0, the first tap stores 1 and the next tap stores 0 again.
		int value = (share.getInt("NoOptimize", 0) + 1) % 2;
		editor.putInt("NoOptimize", value);
		editor.commit();
		item.setTitle(value == 0 ? view.context
				.getString(R.string.label_noopt) : view.context
				.getString(R.string.label_yesopt));

		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		
		return false;
	}
	
	private ContentShowView view;

}
