/*
 * Background load for a module page. Unless a load is already flagged, it sets the flag and
 * fetches module content for the page's id and parameters. It then either posts the failure status
 * to the result handler, or reports the content as loaded and dismisses progress. Exceptions clear
 * the flag, dismiss progress and post an error dialog.
 */
package unnamed;

import com.weitao.eva.client1547758.view.ModulePageView;

public final class ModulePageLoadTask implements Runnable{
	
	public ModulePageLoadTask(ModulePageView view){
		this.view = view;
	}

	@Override
	public final void run() {

		try {
			if (!ModulePageView.isLoading(view)) {
				ModulePageView.setLoading(view, true);
				ModulePageView.setLoadContent(view, DialogFactory.loadModuleContent(ModulePageView.getActivity(view),
						ModulePageView.getModuleId(view), ModulePageView.getModuleParams(view)));
				if (!ModulePageView.getLoadContent(view).status.success) {
					LoadResult loadResult = ModulePageView.getLoadContent(view).status;
					ModulePageView.getResultHandler(view)
							.post(new ModulePageResultRunnable(this, loadResult));
				} else {
					// The loading flag is not cleared on this path; the module page web view
					// client clears it when the page finishes.
					ModulePageView.onContentLoaded(view);
					ModulePageView.getProgressDialog(view).dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ModulePageView.setLoading(view, false);
			ModulePageView.getProgressDialog(view).dismiss();
			ModulePageView.getErrorHandler(view).post(new ModulePageErrorDialog(this, e));
		}
	}
	
	final ModulePageView view;
}
