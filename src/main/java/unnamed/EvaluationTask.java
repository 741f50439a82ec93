/*
 * Runs on its own thread and reads score, text, photos and the action item from the view through
 * static getters. It builds one GET URL and reads StatusInfo from the JSON reply. Each outcome
 * dismisses the loading dialog, then posts either a success or an error runnable. Any exception
 * takes the error path.
 */
package unnamed;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;

import org.json.JSONObject;

/**
 * Sends the review (score, text and the ids of the uploaded photos, plus the fragment of the
 * action that opened the screen) and posts the success or error runnable to the view's handler.
 */
final class EvaluationTask implements Runnable {

	final EvaluationSubmitClickListener listener;

	EvaluationTask(EvaluationSubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WeShopEvaluationView view = listener.view;
		try {
			BaseActivity activity = WeShopEvaluationView.getActivity(view);
			ActionItem item = WeShopEvaluationView.getActionItem(view);
			StringBuilder picIds = new StringBuilder();
			// Joins the ids of successful uploads with commas, skipping the rest. For example, ids
			// a, a failed one, then b give "a,b".
			for (UploadResult upload : WeShopEvaluationView.getUploadResults(view)) {
				// A failed upload leaves null in the list.
				if (upload != null && upload.status.success && upload.picId.length() > 0) {
					picIds.append(picIds.length() > 0 ? "," : "").append(upload.picId);
				}
			}
			// item.params is added as-is directly after picIds, so a non-empty value has to bring
			// its own leading separator.
			String url = ApiConstants.getBaseUrl(activity, item.apiHost)
				+ "/weshop/order/WsOrderEvaluation." + ApiConstants.pageExtension
				+ "?score=" + WeShopEvaluationView.getScore(view)
				+ "&content=" + ApiConstants.encode(WeShopEvaluationView.getContentText(view))
				+ "&picIds=" + picIds
				+ (item.params == null ? "" : item.params)
				+ ApiConstants.getCommonParams(activity);
			// A reply without a StatusInfo object throws JSONException and goes to the catch
			// below.
			LoadResult status = new LoadResult(new JSONObject(HttpClient.request(activity, url,
				0, false, true)).getJSONObject("StatusInfo"));
			// Dialog.dismiss may be called from any thread.
			WeShopEvaluationView.getLoadingDialog(view).dismiss();
			if (status.success) {
				// Posting hands the result to the handler's thread, because this code runs on the
				// worker thread.
				WeShopEvaluationView.getHandler(view).post(new EvaluationSuccessRunnable(this));
			} else {
				WeShopEvaluationView.getHandler(view).post(new EvaluationErrorRunnable(this, new Exception(status.message)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopEvaluationView.getLoadingDialog(view).dismiss();
			WeShopEvaluationView.getHandler(view).post(new EvaluationErrorRunnable(this, e));
		}
	}
}
