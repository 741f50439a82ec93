/*
 * Click handler that builds an action 200009 whose params carry the feed item user's uid as hpUid,
 * and dispatches it through ActionDispatcher with the user info view's activity.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class HomepageClickListener implements View.OnClickListener {
	

	private WeShopUserInfoView userInfoView;
	private FeedItem item;
	
	public HomepageClickListener(WeShopUserInfoView userInfoView,FeedItem item){

		this.userInfoView=userInfoView;
		this.item=item;

	}

	@Override
	public final void onClick(View v) {
		
		ActionItem iaction = new ActionItem();
		iaction.actionId = 200009;
		iaction.params = "&hpUid=" + item.user.uid;
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), iaction, null);
	}
}
