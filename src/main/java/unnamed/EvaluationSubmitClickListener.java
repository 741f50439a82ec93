/*
 * Text that is only whitespace counts as empty and only shows a toast. Otherwise the loading
 * dialog appears before the worker thread starts, and EvaluationTask dismisses it on every path.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;

/**
 * The review's submit button: asks for some text, then sends the review off the UI thread.
 */
public final class EvaluationSubmitClickListener implements View.OnClickListener {

	final WeShopEvaluationView view;

	public EvaluationSubmitClickListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopEvaluationView.getContentText(view).trim().length() == 0) {
			Toast.makeText(v.getContext(), R.string.evaluation_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		WeShopEvaluationView.getLoadingDialog(view).show();
		new Thread(new EvaluationTask(this)).start();
	}
}
