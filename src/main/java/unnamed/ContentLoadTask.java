/*
 * doInBackground downloads the picture from its full URL. onPostExecute then runs on the UI thread
 * and sets the bitmap as the view's background.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Downloads a picture and sets it as the background of a view; a failed download leaves the
 * background as it was.
 */
public class ContentLoadTask extends AsyncTask<Void, Void, Bitmap>
{
	private Activity activity;
	private View view;
	private String url;

	public ContentLoadTask(Activity activity, View view, String url)
	{
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		try
		{
			// Width and height 0 add no w/h query, so the picture is requested at the server's own
			// size.
			return HttpClient.downloadBitmap(activity, DialogFactory.buildImageUrl(activity, url, 0, 0));
		}
		catch (Exception e)
		{
			// Any failure is printed and turned into null, which onPostExecute skips.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		if (bitmap != null)
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
	}
}
