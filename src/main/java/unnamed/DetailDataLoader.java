/*
 * The background step returns null at once. The only effect is onPostExecute setting the static
 * MyApplication.detailLoaded on the UI thread, once the task has been executed.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.weitao.eva.client1547758.MyApplication;

/**
 * The once-per-run step after the first item detail page has loaded: marks
 * MyApplication.detailLoaded so later detail pages skip it. It needs nothing from the server yet.
 */
public final class DetailDataLoader extends AsyncTask
{
	private Activity activity;

	public DetailDataLoader(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		MyApplication.detailLoaded = true;
	}
}
