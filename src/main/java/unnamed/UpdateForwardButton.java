package unnamed;

import com.weitao.eva.client1547758.R;

/**
 * Lights the forward icon when the view's own forward stack holds an entry or the web
 * view can go forward. It then restores the page title.
 */
final class UpdateForwardButton implements Runnable {
	
	UpdateForwardButton(InnerWebViewClient owner){
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.innerView.historyforward.size() > 0
				|| owner.innerView.webView.canGoForward()) {
			owner.innerView.forward
					.setImageResource(R.drawable.ic_media_forward_active);
		} else {
			owner.innerView.forward
					.setImageResource(R.drawable.ic_media_forward);
		}
		
		owner.innerView.context.setHeaderTitle(owner.innerView.pageTitle, null);
		
	}
	
	private InnerWebViewClient owner;

}
