/*
 * Runnable that builds and shows a prepared alert dialog, so showing it can be posted as a task
 * instead of done inline.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.view.ContentShowView;

public final class ContentDialogShowRunnable implements Runnable {
	
	public ContentDialogShowRunnable(ContentShowView view, AlertDialog.Builder builder){
		this.builder = builder;
	}

	@Override
	public final void run() {
		builder.create().show();
		
	}
	
	private AlertDialog.Builder builder;

}
