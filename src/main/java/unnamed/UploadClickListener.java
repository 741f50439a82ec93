package unnamed;

import android.os.Build;
import android.view.View;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class UploadClickListener implements View.OnClickListener {
	private EvaluationImageAdapter owner;
	private int position;

	UploadClickListener(EvaluationImageAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Building the task already resets this entry's state and progress and refreshes the list.
		PhotoUploadTask photoUploadTask = new PhotoUploadTask(owner.view, position);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// A new pool of 3 core threads with an unbounded queue is made on every click; it is shut
			// down, so its thread ends once the task has run.
			ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
			photoUploadTask.executeOnExecutor(threadPoolExecutor, new Void[0]);
			threadPoolExecutor.shutdown();
		} else {
			photoUploadTask.execute(new Void[0]);
		}
	}
}
