/*
 * Runnable posted after a failed person detail load; when the handler runs it, it shows the page's
 * action dialog for the failure status.
 */
package unnamed;

import com.weitao.eva.client1547758.view.PersonDetailPageView;

final class PersonDetailResultRunnable implements Runnable {

	PersonDetailResultRunnable(PersonDetailLoadRunnable owner, LoadResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		owner.view.showActionDialog(
				PersonDetailPageView.getActivity(owner.view),
				result);
	}

	private LoadResult result;
	private PersonDetailLoadRunnable owner;

}
