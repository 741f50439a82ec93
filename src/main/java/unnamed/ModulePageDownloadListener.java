/*
 * Download listener for a module page. When a page starts a download it raises a confirmation
 * dialog on the application's current activity, passes the URL to the confirm handler and uses a
 * separate handler for cancel. The view passed to the constructor is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
	
	public ModulePageDownloadListener(ModulePageView view){
		
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.btn_star_big_on)
				.setTitle(R.string.alert_dialog_title)
				.setMessage(R.string.label_urldownload)
				.setPositiveButton(R.string.alert_dialog_ok,
						new ModulePageDownloadConfirmListener(this, url))
				.setNegativeButton(R.string.alert_dialog_cancel,
						new ModulePageDownloadCancelListener(this)).show();
	}

}
