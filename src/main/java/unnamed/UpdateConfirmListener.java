/*
 * Positive button of the update notice. It records the notice's id and check date under
 * NotifyLastID and NotifyLastCheckDate, then opens task.url with an ACTION_VIEW intent when the
 * url is not empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weitao.eva.client1547758.main;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private UpdateNoticeTask task;
	
	UpdateConfirmListener(UpdateNoticeTask task){
		this.task=task;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton){							
		//记录最后提醒的ID和日期
		main.getSettings(task.activity).putString("NotifyLastID",task.lastId);
		main.getSettings(task.activity).putString("NotifyLastCheckDate",task.checkDate);
		
		// An empty url means a plain notice, so only the record is written.
		if(!task.url.equals("")){					
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(task.url));
			task.activity.startActivity(intent);
		}
	}
}
