/*
 * Click handler that opens the file list screen from the ActionView's activity and expects a
 * result back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.FileListActivity;
import com.weitao.eva.client1547758.view.ActionView;

public final class AttachFileClickListener implements View.OnClickListener {
	private ActionView actionView;

	public AttachFileClickListener(ActionView view) {
		actionView = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);

		// Request code 3 is what the activity's result handler sees when this file pick returns.
		ActionView.getActivity(actionView).startActivityForResult(intent, 3);
	}
}
