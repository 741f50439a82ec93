/*
 * Worker-thread job that asks the server to prepare a share, then opens the result. It uses the
 * activity's busy flag to refuse a run while another is in progress, builds a share URL from the
 * activity's action item, title, tapped type, image and description, and parses the reply into an
 * ActionGroup stored on the activity. On success it starts BaseActivity with that group and
 * finishes the share screen; on failure or exception it dismisses the loading dialog, clears the
 * busy flag and posts an error runnable to the activity's handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {
	final ShareItemClickListener parent;
	private int position;
	
	ShareTask(ShareItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}
	
	public final void run() {
		try {
			// Returns at once while another share is in progress.
			if (ShareActivity.isBusy(parent.activity)) {
				return;
			}
			// The flag stays set on success because the activity finishes; only the failure paths
			// clear it.
			ShareActivity.setBusy(parent.activity, true);
			
  	ShareActivity activity = parent.activity;
  	Context context = parent.activity.getBaseContext();
  	
  	String actionData = ShareActivity.getActionItem(parent.activity).getData();
  	String title = ShareActivity.getShareTitle(parent.activity);
  	int share2Type = ShareActivity.getShareItems(parent.activity).get(position).type;
  	String imageUrl = ShareActivity.getImageUrl(parent.activity);
  	
  	String description = ShareActivity.getDescription(parent.activity);
  	
  	// Each free-text value is URL-encoded; a null title, image URL or description makes encode
  	// throw and ends in the error path.
  	String share2Url = ApiConstants.getBaseUrl(
  			context,
  			"") + "/content/share2aiidnew." +
  	ApiConstants.pageExtension + "?ActionItem=" +
  	URLEncoder.encode(actionData) + "&title=" + URLEncoder.encode(title) + "&sharetype=" +
  	share2Type + "&imgurl=" +
  	URLEncoder.encode(imageUrl) + "&description=" + URLEncoder.encode(description) +
  	ApiConstants.getCommonParams(context);
  	
    String bResponse = HttpClient.request(context, share2Url, 0, true, false);
    ShareActivity.setActionGroup(activity, new ActionGroup(bResponse));
    
    if (ShareActivity.getActionGroup(parent.activity).status.success) {
        Intent activityIntent = new Intent(parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionItem = new ActionItem();
        actionItem.actionId = 3;
        activityIntent.putExtra("ActionItem", actionItem);
        // putExtra accepts these objects only because ActionGroup and ActionItem are serializable
        // or parcelable.
        activityIntent.putExtra("ApiFormShowList", ShareActivity.getActionGroup(parent.activity));
        activityIntent.putExtra("ShareType", ShareActivity.getShareItems(parent.activity).get(position).type);
        parent.activity.startActivity(activityIntent);
        ShareActivity.getLoadingDialog(parent.activity).dismiss();
        // The loading dialog is dismissed before the share screen finishes.
        parent.activity.finish();
        
    } else {
        ShareActivity.getLoadingDialog(parent.activity).dismiss();
        ShareActivity.setBusy(parent.activity, false);
        // The failure message is shown through the handler via ShareFailureRunnable.
        ShareActivity.getHandler(parent.activity).post(new ShareFailureRunnable(this));
    }
		} catch (Exception e) {
			// Exceptions get the same cleanup as a failed reply but report through
			// ShareErrorRunnable.
			ShareActivity.getLoadingDialog(parent.activity).dismiss();
            ShareActivity.setBusy(parent.activity, false);
            
            ShareActivity.getHandler(
				parent.activity).post(
    			new ShareErrorRunnable(this, e));
            e.printStackTrace();
		}
	}
}
