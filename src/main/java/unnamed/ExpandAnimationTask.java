/*
 * AsyncTask that animates a container's height. The background thread only computes heights and
 * sleeps between them. Each height is applied on the UI thread through onProgressUpdate. At the
 * end, the container switches to WRAP_CONTENT so later content can resize it, and the page's flag
 * is set through setExpanded.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

/**
 * Grows the detail page's expand container from nothing to its full height (params: the full
 * height and the number of steps), then marks the section open.
 */
public final class ExpandAnimationTask extends AsyncTask<Integer, Integer, Void>
{
	private WeShopDetailPageView view;

	public ExpandAnimationTask(WeShopDetailPageView view)
	{
		this.view = view;
	}

	@Override
	protected final Void doInBackground(Integer... params)
	{
		int height = params[0];
		// Clamping to 1 avoids dividing by zero when zero or negative steps are passed. For
		// example, height 300 with 3 steps publishes 100, 200 and 300.
		int steps = Math.max(1, params[1]);
		for (int i = 1; i <= steps; i++)
		{
			publishProgress(height * i / steps);
			try
			{
				Thread.sleep(15);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(Integer... values)
	{
		View container = WeShopDetailPageView.getExpandContainer(view);
		ViewGroup.LayoutParams params = container.getLayoutParams();
		if (params != null)
		{
			params.height = values[0];
			container.setLayoutParams(params);
		}
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		View container = WeShopDetailPageView.getExpandContainer(view);
		ViewGroup.LayoutParams params = container.getLayoutParams();
		if (params != null)
		{
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			container.setLayoutParams(params);
		}
		// Open now: the next tap of the cart button adds the item to the cart.
		WeShopDetailPageView.setExpanded(view, false);
	}
}
