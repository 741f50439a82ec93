/*
 * Click handler that hides the activity's overlay with GONE, so it stops taking layout space as
 * well as stopping drawing.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;

public final class HideViewClickListener implements android.view.View.OnClickListener
{
	private BaseActivity activity;

	public HideViewClickListener(BaseActivity activity)
	{
	  this.activity = activity;
	}

    public final void onClick(View view)
    {
      activity.overlay.setVisibility(View.GONE);
    }
}
