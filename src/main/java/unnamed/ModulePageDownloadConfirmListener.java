/*
 * Keeps the URL given at construction, and on a click starts an ACTION_VIEW intent for it from the
 * app's current activity. When no current activity is recorded, the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weitao.eva.client1547758.MyApplication;

/**
 * Download prompt "OK": hands the URL to an app that can download it.
 */
final class ModulePageDownloadConfirmListener implements DialogInterface.OnClickListener {

	private String url;

	ModulePageDownloadConfirmListener(ModulePageDownloadListener owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (MyApplication.currentActivity != null)
			MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
