/*
 * Reacts to a tap on a share target: for types 1 and 2 it first checks that the WeChat app is
 * installed, then shows a loading dialog and runs ShareTask on a new thread with the tapped
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.ShareActivity;

//分享项点击时执行
public final class ShareItemClickListener 
implements AdapterView.OnItemClickListener {
    final ShareActivity activity;
    
    public ShareItemClickListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	ShareItem item = ShareActivity.getShareItems(activity).get(position);
    	if (item.type == 1 ||
    		item.type == 2) {
    		// 如果用户没安装微信客户端，直接提示并返回
    		if (MyApplication.wxApi != null &&
    			!MyApplication.wxApi.isWXAppInstalled()) {
    			ShareActivity.showError(
    				activity,
    				activity,
    				activity.getString(R.string.wx_not_installed));
    			return;
    		}
    	}
    	
        // The dialog is stored on the activity because ShareTask dismisses it from its own thread
        // when it ends.
        ShareActivity.setLoadingDialog(activity, LoadingDialog.create(activity));
        ShareActivity.getLoadingDialog(activity).show();
        new Thread(new ShareTask(this, position)).start();
    }
}
