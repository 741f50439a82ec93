/*
 * Runnable, posted after a failed module load, that shows the page's action dialog for the
 * returned status on the page's activity.
 */
package unnamed;

import com.weitao.eva.client1547758.view.ModulePageView;

final class ModulePageResultRunnable implements Runnable {

	ModulePageResultRunnable(ModulePageLoadTask owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.view.showActionDialog(
				ModulePageView.getActivity(owner.view),
				result);
	}

	private LoadResult result;
	private ModulePageLoadTask owner;

}
