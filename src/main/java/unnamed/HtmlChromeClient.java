/*
 * Chrome client for the HTML mode page that answers file-chooser requests with a system content
 * picker and replaces JavaScript alerts with the app's own dialog. The pending upload callback is
 * stored on the host activity, and each picker is started for a result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weitao.eva.client1547758.HtmlModeActivity;
import com.weitao.eva.client1547758.MyWebChromeClient;
import com.weitao.eva.client1547758.R;

final class HtmlChromeClient extends MyWebChromeClient
{
    private HtmlJsClient owner;

    HtmlChromeClient(HtmlJsClient client, WebChromeClient wrapped)
    {
        super(wrapped);
        owner = client;
    }

    /**
     * Replaces any stored callback and limits the picker to image types, titled with the
     * title_activity_shop_detail string.
     */
    public final void openFileChooser(ValueCallback valuecallback, String acceptType, String capture)
    {
        HtmlModeActivity.setUploadCallback(owner.host.activity, valuecallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.title_activity_shop_detail)), 1);
    }

    /**
     * Same image-only picker as the three-argument form.
     */
    public final void openFileChooser(ValueCallback valuecallback, String acceptType)
    {
        HtmlModeActivity.setUploadCallback(owner.host.activity, valuecallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.title_activity_shop_detail)), 1);
    }

    /**
     * Unlike the other forms, this one starts a picker only when no callback is pending and allows
     * any MIME type, so a second request while one is open is ignored.
     */
    public final void openFileChooser(ValueCallback valuecallback)
    {
        if(HtmlModeActivity.getUploadCallback(owner.host.activity) == null)
        {
            HtmlModeActivity.setUploadCallback(owner.host.activity, valuecallback);
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            owner.host.activity.startActivityForResult(Intent.createChooser(intent, owner.host.activity.getString(R.string.title_activity_main)), 1);
        }
    }

    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
        android.app.AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(owner.host.activity)).setTitle(R.string.alert_dialog_title).setMessage(message).setNegativeButton(R.string.alert_dialog_exit, new JsAlertCloseListener(this));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Cancelling at once lets the page's alert call return without waiting for the dialog, and
        // returning true stops the WebView from showing its own alert.
        result.cancel();
        return true;
    }
}
