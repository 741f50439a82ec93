/*
 * Closes the comment list's loading dialog after the approval request throws, and gives the user
 * no message.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopCommentListView;

final class CommentApprovalErrorTask implements Runnable {

	private CommentApprovalTask approvalTask;

	CommentApprovalErrorTask(CommentApprovalTask task) {
		approvalTask = task;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog
			(approvalTask.parent.owner.listView).dismiss();
	}
}
