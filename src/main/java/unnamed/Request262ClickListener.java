/*
 * Click handler that runs an ActionTask for action 262 with no params, using the user info view's
 * activity; unlike the filter handlers, it leaves the current action unchanged.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class Request262ClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	
	public Request262ClickListener(WeShopUserInfoView userInfoView){
		
		this.userInfoView=userInfoView;
	}

	@Override
	public final void onClick(View v) {
		
		
		ActionItem i = new ActionItem();
		i.actionId = 262;
		
		new ActionTask(WeShopUserInfoView.getActivity(userInfoView), i, 1, null, null, null).execute();
	}
}
