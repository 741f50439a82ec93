/*
 * Dialog button handler that opens the main activity for a notification: the NotifyInfo fields are
 * copied into intent extras, the main activity is started, and the alert then closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.weitao.eva.client1547758.AlarmAlert;
import com.weitao.eva.client1547758.main;

public final class AlarmOpenListener implements android.content.DialogInterface.OnClickListener
{

	private AlarmAlert activity;
	private NotifyInfo info;
	public AlarmOpenListener(AlarmAlert activity, NotifyInfo info)
	{
	  this.activity = activity;
	  this.info = info;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	  Intent intent = new Intent(activity, main.class);
	  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  // Six NotifyInfo fields go under fixed keys: SCID, SoftID, ZhuiType and ZhuiID as ints,
	  // NewLastID as a long, NewContent as a string.
	  Bundle bundle = new Bundle();
	  bundle.putInt("SCID", info.scid);
	  bundle.putInt("SoftID", info.softId);
	  bundle.putLong("NewLastID", info.newLastId);
	  bundle.putString("NewContent", info.newContent);
	  bundle.putInt("ZhuiType", info.zhuiType);
	  bundle.putInt("ZhuiID", info.zhuiId);
	  intent.putExtras(bundle);
	  activity.startActivity(intent);
	  activity.finish();
	}
}
