/*
 * Handles a back tap on a content view: while the view's history holds more than one entry it
 * steps back, and otherwise it finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {
	
	public BackClickListener(ContentShowView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.historyback.size() > 1) {
			view.back();
		} else {
			view.context.finish();
		}
		
	}
	
	private ContentShowView view;

}
