/*
 * Click handler that forwards any click on its button to the menu bar's toggle method.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.BaseMenuBar;

public final class MenuToggleClickListener implements View.OnClickListener {
	private BaseMenuBar menuBar;

	public MenuToggleClickListener(BaseMenuBar bar) {
		menuBar = bar;
	}

	@Override
	public final void onClick(View button) {
		menuBar.toggle();
	}
}
