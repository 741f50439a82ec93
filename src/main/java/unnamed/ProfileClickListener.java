/*
 * Dispatches a profile action on a click, unless the comment's user id is zero or less or the
 * comment info status is 222.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopCommentListView;

final class ProfileClickListener implements View.OnClickListener {

	private CommentListAdapter holder;
	private CommentData item;

	ProfileClickListener(CommentListAdapter holder, CommentData item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// 查看头像详情
		if (item.userId > 0 && WeShopCommentListView.getCommentInfo
				(holder.listView).status
				!= 222) {
			ActionItem actionItem = new ActionItem();
			actionItem.actionId = 200009;
			// For user 42 the params are "&hpUid=42".
			actionItem.params = "&hpUid=" + item.userId;
			ActionDispatcher.dispatch(holder.activity, actionItem, null);
		}
	}
}
