/*
 * Click handler that takes the activity from the user info view and passes it, with the feed
 * item's link action, to ActionDispatcher when the avatar is tapped.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class AvatarClickListener implements View.OnClickListener {
	

	private WeShopUserInfoView userInfoView;
	private FeedItem item;
	
	public AvatarClickListener(WeShopUserInfoView userInfoView,FeedItem item){
		
		this.userInfoView=userInfoView;
		this.item=item;
	}

	@Override
	public final void onClick(View v) {
		
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), item.link.action, null);
	}
}
