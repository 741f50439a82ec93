package unnamed;

import com.weitao.eva.client1547758.view.ModulePageView;

/**
 * Retry callback that restarts loading of the module page through retryLoad.
 */
public final class ModulePageRetryCallbackA implements RefreshCallback {
	
	public ModulePageRetryCallbackA(ModulePageView view){
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		ModulePageView.retryLoad(view);

	}
	
	private ModulePageView view;

}
