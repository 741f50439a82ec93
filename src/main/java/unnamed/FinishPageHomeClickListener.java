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
		// Clear activities above the main screen and reuse its existing instance
		intent.setFlags(67108864);
		// addFlags must follow setFlags, because setFlags overwrites every flag; swapping the two
		// calls would drop the first flag.
		intent.addFlags(536870912);
		WeShopFinishView.getActivity(this.view).startActivity(intent);
	}
}
