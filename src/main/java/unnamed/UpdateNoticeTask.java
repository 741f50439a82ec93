/*
 * Shows a notice dialog with the given message. The positive button goes to UpdateConfirmListener
 * and the negative one does nothing. url, lastId and checkDate are package-visible so that the
 * confirm listener can read them.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.main;

public final class UpdateNoticeTask implements Runnable {
	final main activity;
	private String message;
	final String url;
	final String lastId;
	final String checkDate;
	
	public UpdateNoticeTask(main activity, String url, String message, String lastId, String checkDate){
		this.activity=activity;
		this.url=url;
		this.message=message;
		this.lastId=lastId;
		this.checkDate=checkDate;
	}
	
	@Override
	public final void run(){
		String left = activity.getString(R.string.notice_update);
		String right = activity.getString(R.string.notice_later);
		// With an empty url the buttons read notice_ok and notice_close instead of notice_update
		// and notice_later, matching the confirm listener, which then starts no intent.
		if(url.equals("")){
			left = activity.getString(R.string.notice_ok);
			right = activity.getString(R.string.notice_close);
		}
		
		//显示通知消息
		new AlertDialog.Builder(activity)
		.setIcon(R.drawable.btn_star_big_on)
		.setTitle(R.string.notice_title)
		.setMessage(message)
		.setPositiveButton(left, new UpdateConfirmListener(this))
		.setNegativeButton(right, new NoOpClickListener(this))
		.show();
	}
}
