/*
 * Background task that moves the user info view a given distance in steps. The worker publishes
 * one step every 10 ms, and the UI thread applies each step's offset through applyOffset, so the
 * offsets sum to the full distance.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask<Integer, Integer, Void> {

	private WeShopUserInfoView userInfoView;
	
	public ProgressAnimationTask(WeShopUserInfoView userInfoView){
		
		this.userInfoView=userInfoView;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	// params: total distance, step per frame (sign gives direction)
	@Override
	protected final Void doInBackground(Integer... params) {
		// Raises the worker's priority, not the UI thread's; AsyncTask lowers it again for its next
		// task.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		// The step count is the distance divided by the step size, rounded up: 100 with a step of
		// 30 gives 3, then 4.
		int times = params[0] / Math.abs(params[1]);
		if(params[0] % Math.abs(params[1]) != 0)
				times++;
		for (int i = 0; i < times; i++) {
			publishProgress(params[0], params[1], i + 1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {

		// A full step is applied while distance remains after this step, otherwise only the
		// remainder, keeping the step's sign: for 100 by -30, step 4 leaves -20, giving -(30-20) =
		// -10.
		int offsetValue = Math.abs(values[1]) * values[2];
		int comparedValue = values[0] - offsetValue ;
		int resultValue;
        if(values[1] < 0) {
            if (comparedValue > 0) {
                resultValue = values[1];
            } else {
                resultValue = - (Math.abs(values[1]) - Math.abs(comparedValue));
            }
		} else {
            if (comparedValue > 0) {
                resultValue = values[1];
            } else {
                resultValue = Math.abs(values[1]) - Math.abs(comparedValue);
            }
        }
		WeShopUserInfoView.applyOffset(userInfoView, resultValue);
	}
}
