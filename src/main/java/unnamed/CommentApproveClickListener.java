/*
 * On a tap of a comment's approve row, the loading dialog is shown on the UI thread first. Then a
 * new thread runs CommentApprovalTask, which receives this listener and through it the adapter,
 * the comment and the row's holder.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopCommentListView;

/**
 * The approve button of one comment row: shows the loading dialog and sends the approval off the
 * UI thread (CommentApprovalTask), which then updates this row's count.
 */
public final class CommentApproveClickListener implements View.OnClickListener {

	final CommentListAdapter owner;
	final CommentData comment;
	final CommentViewHolder holder;

	CommentApproveClickListener(CommentListAdapter owner, CommentData comment, CommentViewHolder holder) {
		this.owner = owner;
		this.comment = comment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getLoadingDialog(owner.listView).show();
		new Thread(new CommentApprovalTask(this)).start();
	}
}
