/*
 * Runs on the comment list's handler after a successful approval. It closes the loading dialog,
 * raises the comment's reply count by one, shows the new count in the row and toasts the server's
 * message.
 */
package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopCommentListView;

final class CommentApprovalSuccessTask implements Runnable {

	private CommentApprovalTask approvalTask;
	private LoadResult result;

	CommentApprovalSuccessTask(CommentApprovalTask task, LoadResult result) {
		approvalTask = task;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(approvalTask.parent.owner.listView).dismiss();
		approvalTask.parent.comment.replyCount++;
		// The label and the count are joined by one space: a count of 4 after the increment shows
		// the label, then " 4".
		approvalTask.parent.holder.replyCountText.setText(approvalTask.parent.owner.activity
			.getResources().getString(R.string.comment_approval_count)
			+ " " + approvalTask.parent.comment.replyCount);
		Toast.makeText(approvalTask.parent.owner.listView.getContext(), result.message,
			Toast.LENGTH_SHORT).show();
	}
}
