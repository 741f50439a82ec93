/*
 * Refresh callback that reloads the person detail page, passing the page's own activity to its
 * reload method.
 */
package unnamed;

import com.weitao.eva.client1547758.view.PersonDetailPageView;

public final class PersonDetailRetryCallback implements RefreshCallback {

	public PersonDetailRetryCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		PersonDetailPageView.reload(view, PersonDetailPageView.getActivity(view));
	}
	
	private PersonDetailPageView view;

}
