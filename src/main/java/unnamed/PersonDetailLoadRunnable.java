/*
 * Background load for a person detail page. Unless a load is already flagged, it sets the flag and
 * fetches the detail with the page's request. It then either posts the failure status to the
 * handler, or shows the detail for the profile's user, clears the flag and dismisses progress.
 * Exceptions also clear the flag, dismiss progress and post an error dialog.
 */
package unnamed;

import com.weitao.eva.client1547758.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable implements Runnable {
	
	public PersonDetailLoadRunnable(PersonDetailPageView view){
		this.view = view;
	}

	@Override
	public final void run() {

		// A run that finds the flag already set returns at once without fetching.
		if (!PersonDetailPageView.isLoading(view)) {
			PersonDetailPageView.setLoading(view, true);
			DialogFactory.logDebug("ZhuiDebug", "StartLoadingHtml");
			try {
				PersonDetailPageView.setDetail(view, DialogFactory.loadPersonDetail(PersonDetailPageView.getActivity(view),
						PersonDetailPageView.getRequest(view).sourceId,
						PersonDetailPageView.getRequest(view).actionId, "",
						PersonDetailPageView.getRequest(view).params, 1, 0, "", "",
						200, PersonDetailPageView.getRequest(view), true));
				DialogFactory.logDebug("ZhuiDebug", "EndLoadingHtml");
				// On failure the status goes to the UI handler as a runnable, and the progress
				// dialog is left for that path to handle.
				if (!PersonDetailPageView.getDetail(view).status.success) {
					LoadResult loadResult = PersonDetailPageView.getDetail(view).status;
					PersonDetailPageView.getHandler(view).post(
							new PersonDetailResultRunnable(this, loadResult));
				} else {
					PersonDetailPageView.showDetail(view,
							PersonDetailPageView.getActivity(view),
							PersonDetailPageView.getDetail(view).profile.userId);
					PersonDetailPageView.setLoading(view, false);
					PersonDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PersonDetailPageView.setLoading(view, false);
				PersonDetailPageView.getProgressDialog(view).dismiss();
				PersonDetailPageView.getHandler(view).post(new PersonDetailErrorDialog(this, e));
			}
		}
	
	}
	
	final PersonDetailPageView view;

}
