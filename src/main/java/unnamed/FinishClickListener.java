/*
 * View click handler that finishes the given activity whenever the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;

public final class FinishClickListener implements android.view.View.OnClickListener
{
	private BaseActivity activity;

	public FinishClickListener(BaseActivity activity)
	{
	  this.activity = activity;
	}

  public final void onClick(View view)
  {
    activity.finish();
  }
}
