/*
 * Runnable that hides the activity's overlay with GONE when run, so the hide can be posted or
 * scheduled.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;

public final class HideViewRunnable implements Runnable
{
	private BaseActivity activity;

	public HideViewRunnable(BaseActivity activity)
	{
	  this.activity = activity;
	}

	public final void run()
	{
	  activity.overlay.setVisibility(View.GONE);
	}
}
