/*
 * Tap on the history list's load row: it shows the row's loading text, resets the list's loading
 * state and starts the list's load task on a new thread.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopMessageHistroyListView;

final class ShowLoadingClickListener implements View.OnClickListener {
	private MessageHistoryAdapter controller;

	ShowLoadingClickListener(MessageHistoryAdapter controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		v.findViewById(R.id.message_last_list_load_text).setVisibility(View.VISIBLE);
		WeShopMessageHistroyListView.resetLoading(this.controller.listView);
		new Thread(WeShopMessageHistroyListView.createLoadTask(this.controller.listView)).start();
	}
}
