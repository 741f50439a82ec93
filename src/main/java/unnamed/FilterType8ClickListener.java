/*
 * Click handler that records 232 as the user info view's current action, then runs an ActionTask
 * for action 232 with params FilterType=8, using the view's activity.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener{

	private WeShopUserInfoView userInfoView;
	
	public FilterType8ClickListener(WeShopUserInfoView userInfoView){
		
		this.userInfoView=userInfoView;
	}

	@Override
	public final void onClick(View v) {
		

		ActionItem i = new ActionItem();
		i.actionId = 232;
		WeShopUserInfoView.setCurrentAction(userInfoView, 232);
		i.params = "FilterType=8";
		
		new ActionTask(WeShopUserInfoView.getActivity(userInfoView), i, 1, null, null, null).execute();
	}
}
