/*
 * Last step of the popup sequence: loads the URL from the launching intent's "url" extra into the
 * PhoneGap web view.
 */
package unnamed;

import com.weitao.eva.client1547758.PhoneGap;

final class LoadUrlFromIntent implements Runnable {
	private AdvPopupTask parent;
	
	LoadUrlFromIntent(AdvPopupTask parent) {
		this.parent = parent;
	}
	
	public final void run() {
		String url = parent.gap.getIntent().getStringExtra(
				"url");
		PhoneGap.loadUrl(parent.gap, url);
	}
}
