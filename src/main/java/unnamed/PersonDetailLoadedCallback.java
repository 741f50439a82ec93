/*
 * Load callback that passes the page's current detail to its activity's updateDetail each time
 * onLoad fires.
 */
package unnamed;

import com.weitao.eva.client1547758.view.PersonDetailPageView;

public final class PersonDetailLoadedCallback implements LoadListener {

	public PersonDetailLoadedCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onLoad() {
		PersonDetailPageView.getActivity(view).updateDetail(PersonDetailPageView.getDetail(view));
	}
	
	private PersonDetailPageView view;

}
