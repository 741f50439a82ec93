/*
 * Sends an approval request for the clicked comment and hands the outcome back to the comment
 * list's handler. The response's "StatusInfo" value becomes a LoadResult, and its success flag
 * picks the success task or the failure task. Any exception, whether from the network or the JSON,
 * posts the error task instead. Only those posted tasks touch the views, and each of them closes
 * the loading dialog.
 */
package unnamed;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopCommentListView;

final class CommentApprovalTask implements Runnable {
	
	final CommentApproveClickListener parent;
	
	CommentApprovalTask(CommentApproveClickListener host) {
		parent = host;
	}
	
	@Override
	public final void run() {
		try {
			final BaseActivity activity = parent.owner.activity;
			final long id = parent.comment.commentId;
			// For comment 123 the URL ends in
			// "/weshop/item/WsCommentApproval.<pageExtension>?commentId=123", followed by the
			// common parameters.
			String url = ApiConstants.getBaseUrl(activity, "")
				+ "/weshop/item/WsCommentApproval."
				+ ApiConstants.pageExtension
				+ "?commentId=" + id 
				+ ApiConstants.getCommonParams(activity);
			
			LoadResult result = new LoadResult(new org.json.JSONObject(HttpClient.request(activity, url,
				0, true, false)).getString("StatusInfo"));
			if (result.success) {
				// 更新后
				WeShopCommentListView.getHandler(parent.owner.listView).post
					(new CommentApprovalSuccessTask(this, result));
			} else {
				WeShopCommentListView.getHandler(parent.owner.listView).post
					(new CommentApprovalFailureTask(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopCommentListView.getHandler(parent.owner.listView).post
				(new CommentApprovalErrorTask(this));
		}
	}
}
