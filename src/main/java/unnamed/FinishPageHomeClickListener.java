/*
 * Click listener that returns to the main screen. It starts main from the view's activity with
 * CLEAR_TOP and SINGLE_TOP, so an existing main instance is reused through onNewIntent and the
 * screens above it are closed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.main;
import com.weitao.eva.client1547758.view.WeShopFinishView;

public final class FinishPageHomeClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public FinishPageHomeClickListener(WeShopFinishView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// addFlags must follow setFlags, because setFlags overwrites every flag; swapping the two
		// calls would drop the first flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(this.view).startActivity(intent);
	}
}
