/*
 * Dialog button handler for the alarm alert: pressing it only finishes the alert activity, with no
 * intent started and no result set.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.AlarmAlert;

public final class AlarmCancelListener implements android.content.DialogInterface.OnClickListener
{
  private AlarmAlert activity;
  public AlarmCancelListener(AlarmAlert activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }
}
