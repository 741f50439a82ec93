/*
 * Click handler that clears the ActionView's chosen image URI, then shows the attach preview again
 * and hides the clear button.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView actionView;

	public ClearImageClickListener(ActionView view) {
		actionView = view;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setImageUri(actionView, null);
		ActionView.getAttachPreview(actionView).setVisibility(View.VISIBLE);
		ActionView.getClearButton(actionView).setVisibility(View.GONE);
	}
}
