package unnamed;

import com.weitao.eva.client1547758.view.ModulePageView;

/**
 * Behaves like the A variant: a retry reloads the module page through retryLoad.
 */
public final class ModulePageRetryCallbackB implements RefreshCallback {
	
	public ModulePageRetryCallbackB(ModulePageView view){
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.retryLoad(view);
		
	}
	
	private ModulePageView view;

}
