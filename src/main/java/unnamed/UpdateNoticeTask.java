package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.main;

/**
 * Shows an update notice; the button labels depend on whether a url is given.
 */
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
		String left = activity.getString(2131165269);
		String right = activity.getString(2131165270);
		// An empty url switches both buttons to the other label pair, and confirming then opens no
		// page; url must not be null.
		if(url.equals("")){
			left = activity.getString(2131165271);
			right = activity.getString(2131165272);
		}
		
		//显示通知消息
		new AlertDialog.Builder(activity)
		.setIcon(2130837662)
		.setTitle(2131165248)
		.setMessage(message)
		.setPositiveButton(left, new UpdateConfirmListener(this))
		.setNegativeButton(right, new NoOpClickListener(this))
		.show();
	}
}
