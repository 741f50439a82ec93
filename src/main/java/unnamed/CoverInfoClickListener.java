/*
 * Opens BaseActivity for a result when clicked. It passes three extras: the evaluation view's
 * first cover info, an action item with id 200007, and the selected pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;

final class CoverInfoClickListener implements View.OnClickListener {
	private EvaluationImageAdapter owner;

	CoverInfoClickListener(EvaluationImageAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(owner.view), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionId = 200007;
		// Requires at least one cover info, since get(0) on an empty list throws.
		intent.putExtra("CoverInfo", WeShopEvaluationView.getCoverInfos(owner.view).get(0));
		intent.putExtra("ActionItem", actionItem);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(owner.view));
		// The reply arrives under BaseActivity.REQUEST_CODE.
		WeShopEvaluationView.getActivity(owner.view).startActivityForResult(intent, BaseActivity.REQUEST_CODE);
	}
}
