/*
 * Uploads one photo entry of the evaluation image adapter in the background. The constructor
 * resets the entry's uploadState and progress to 0. uploadPhoto compresses the image when the
 * entry's type is 1, posts it with the common parameters to the PicUpload endpoint and wraps the
 * reply in an UploadResult. onPostExecute appends that result to the view's list and sets progress
 * to 100 on success; an exception instead posts an UploadFailedRunnable.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {
	final WeShopEvaluationView view;
	private UploadResult result;

	/**
	 * Position of the entry in the adapter, also read by UploadFailedRunnable.
	 */
	int index;

	@Override
	protected final Object doInBackground(Object[] params) {
		return this.uploadPhoto();
	}

	@Override
	protected final void onPostExecute(Object results) {
		// Runs on the UI thread; appends the result, then marks the entry's progress as 100 unless
		// it failed (null).
		UploadResult out = (UploadResult)results;
		WeShopEvaluationView.getUploadResults(view).add(out);
		if (out != null)
			WeShopEvaluationView.getAdapter(view).getItemAt(index).progress = 100;
		WeShopEvaluationView.getAdapter(view).notifyDataSetChanged();
	}

	public PhotoUploadTask(WeShopEvaluationView view, int index) {
		super();
		this.view = view;
		this.index = index;
		// Resets the entry before the task runs; UploadFailedRunnable sets uploadState to 1 if the
		// upload throws.
		WeShopEvaluationView.getAdapter(view).getItemAt(this.index).uploadState = 0;
		WeShopEvaluationView.getAdapter(view).getItemAt(this.index).progress = 0;
		WeShopEvaluationView.getAdapter(view).notifyDataSetChanged();
	}

	private UploadResult uploadPhoto() {
		byte[] imageBytes = null;
		try {
			// Entries of any other type send a null byte array.
			if(WeShopEvaluationView.getAdapter(view).getItemAt(this.index).type == 1) {
				imageBytes = ImageCompressor.compress(BitmapFactory.decodeFile(WeShopEvaluationView.resolvePath(view, WeShopEvaluationView.getAdapter(view).getItemAt(this.index).path)), false);
			}
			MultipartFile[] file = new MultipartFile[] {new MultipartFile("Camera.jpg", imageBytes, "" + WeShopEvaluationView.getAdapter(view).getItemAt(this.index).path, "image/jpeg")};
			BaseActivity activity = WeShopEvaluationView.getActivity(view);
			Handler handler = WeShopEvaluationView.getHandler(view);
			EvaluationImageAdapter adapter = WeShopEvaluationView.getAdapter(view);
			PhotoEntry entry = WeShopEvaluationView.getAdapter(view).getItemAt(this.index);
			String url = ApiConstants.getBaseUrl(activity, "") + "/api/PicUpload." + ApiConstants.pageExtension;
			StringBuilder commonParams = new StringBuilder("itemId=0&picType=2");
			commonParams.append(ApiConstants.getCommonParams(activity));
			this.result = new UploadResult(HttpClient.upload(activity, url, commonParams.toString(), file, handler, adapter, entry));
		} catch(Exception e) {
			e.printStackTrace();
			// Mark the entry as failed on the UI thread
			WeShopEvaluationView.getHandler(view).post(new UploadFailedRunnable(this));
		}
		// Stays null when an exception occurred, which onPostExecute treats as a failure.
		return this.result;
	}
}
