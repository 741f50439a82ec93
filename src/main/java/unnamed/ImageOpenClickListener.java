/*
 * On click, opens ImageViewDialogActivity from the view's activity, passing the item's sourceId as
 * the "SourceID" extra. The ActionView supplies only the activity to start from.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.ImageViewDialogActivity;
import com.weitao.eva.client1547758.view.ActionView;

public final class ImageOpenClickListener implements View.OnClickListener {
	private ActionView view;
	private ItemInfo info;
	
	public ImageOpenClickListener(ActionView view, ItemInfo info){
		this.view=view;
		this.info=info;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intentView = new Intent(ActionView.getActivity(view), ImageViewDialogActivity.class);
		intentView.putExtra("SourceID", info.sourceId);
		ActionView.getActivity(view).startActivity(intentView);
	}
}
