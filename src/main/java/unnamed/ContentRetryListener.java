/*
 * Dialog button handler that reloads content by running the view's load runnable on a new thread,
 * reached through its owner's owner.
 */
package unnamed;

import android.content.DialogInterface;

final class ContentRetryListener implements DialogInterface.OnClickListener {

	ContentRetryListener(ContentShowOwner owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(owner.owner.view.loadContent).start();
	}

	private ContentShowOwner owner;

}
