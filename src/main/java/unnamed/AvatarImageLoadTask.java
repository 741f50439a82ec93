/*
 * Runnable that sets the user info view's current action to 200009. It then has the activity's
 * image loader fetch the feed item user's avatar into the round head portrait, with the activity's
 * image cache.
 */
package unnamed;

import com.weitao.eva.client1547758.component.RoundImageView;
import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class AvatarImageLoadTask implements Runnable{
	
    private WeShopUserInfoView userInfoView;
	private FeedItem item;
	private RoundImageView headPortrait;

	
	public AvatarImageLoadTask(WeShopUserInfoView userInfoView, FeedItem item,
			RoundImageView headPortrait) {
		
		this.userInfoView=userInfoView;
		this.item=item;
		this.headPortrait=headPortrait;

	}

	
	@Override
	public final void run() {
		
		WeShopUserInfoView.setCurrentAction(userInfoView, 200009);
		// The same 70 dp, converted to pixels for the activity, sizes both the avatar URL request
		// and the loaded image's width and height.
		WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(userInfoView),

				DialogFactory.buildAvatarUrl(WeShopUserInfoView.getActivity(userInfoView), item.user.avatar, ImageCompressor.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)),
				headPortrait, WeShopUserInfoView.getActivity(userInfoView).imageCache, ImageCompressor.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), ImageCompressor.dpToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F),

				null, 0);

	}

}
