/*
 * Runs on the comment list's handler after the server reports an approval as failed. It closes the
 * loading dialog and shows the server's message in a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopCommentListView;

final class CommentApprovalFailureTask implements Runnable {

	private CommentApprovalTask approvalTask;
	private LoadResult result;

	CommentApprovalFailureTask(CommentApprovalTask task, LoadResult result) {
		approvalTask = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog
			(approvalTask.parent.owner.listView).dismiss();
		Toast.makeText(approvalTask.parent.owner.listView.getContext(), result.message,
			Toast.LENGTH_SHORT).show();
	}
}
