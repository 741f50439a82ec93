/*
 * Load callback that refreshes its module page view each time onLoad fires.
 */
package unnamed;

import com.weitao.eva.client1547758.view.ModulePageView;

public final class ModulePageRefreshCallback implements LoadListener {
	
	public ModulePageRefreshCallback(ModulePageView view){
		this.view = view;
	}

	@Override
	public final void onLoad() {
		ModulePageView.refresh(view);

	}
	
	private ModulePageView view;

}
