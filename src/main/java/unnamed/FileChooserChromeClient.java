/*
 * Chrome client for an inner web view that answers page file-upload requests and script alerts.
 * Each openFileChooser variant stores the page's callback in the inner view's shared
 * mUploadMessage field, then starts a chooser for openable content through the view's activity for
 * a result, so whatever handles that result can find the callback there. Script alerts become a
 * native dialog built on the application's current activity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.MyWebChromeClient;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.InnerWebView;

public final class FileChooserChromeClient extends MyWebChromeClient{

	public FileChooserChromeClient(InnerWebView view, WebChromeClient wrapped) {
		super(wrapped);
		innerView = view;
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback valuecallback,
			String acceptType, String capture) {
		// The callback is stored before launch so it is in place when the result comes back; any
		// callback still pending is replaced.
		innerView.mUploadMessage = valuecallback;
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		innerView.context.startActivityForResult(
				Intent.createChooser(intent, innerView.context.getString(R.string.title_activity_shop_detail)), 1);
	}
	
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback valuecallback,
			String acceptType) {
		innerView.mUploadMessage = valuecallback;
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		innerView.context.startActivityForResult(
				Intent.createChooser(intent, innerView.context.getString(R.string.title_activity_shop_detail)), 1);
	}
	
	@Override
	public final void openFileChooser(ValueCallback valuecallback) {
		// Unlike the two-argument and three-argument variants, this one opens a chooser only when
		// no callback is pending, and it accepts any MIME type instead of images only.
		if(innerView.mUploadMessage == null)
		{
			innerView.mUploadMessage = valuecallback;
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("*/*");
			innerView.context.startActivityForResult(
					Intent.createChooser(intent, innerView.context.getString(R.string.title_activity_main)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.alert_dialog_title)
				.setMessage(message)
				.setNegativeButton(R.string.alert_dialog_exit, new JsAlertClickListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The page's alert is ended at once instead of waiting for the dialog, and returning true
		// tells the web view that the alert was handled here.
		result.cancel();
		return true;
	}
	
	private InnerWebView innerView;

}
