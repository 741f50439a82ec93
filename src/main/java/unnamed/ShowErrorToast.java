/*
 * Runnable posted on a web page load error that shows a long toast made of the localized failure
 * label, a colon and the error description.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import com.weitao.eva.client1547758.R;

final class ShowErrorToast implements Runnable {
	
	ShowErrorToast(InnerWebViewClient owner, String message){
		this.owner = owner;
		this.message = message;
	}

	@TargetApi(8)
	@Override
	public final void run() {
		Toast.makeText(
				owner.innerView.context,
				owner.innerView.context.getString(R.string.label_loadhtmlfailed) + ": " + message,
				Toast.LENGTH_LONG).show();
			
	}
	
	private String message;
	private InnerWebViewClient owner;

}
