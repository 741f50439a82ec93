/*
 * Click handler that records 232 as the user info view's current action, then runs an ActionTask
 * for action 232 with params FilterType=6, using the view's activity.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class FilterType6ClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	
	public FilterType6ClickListener(WeShopUserInfoView userInfoView){
		
		this.userInfoView=userInfoView;
	}

	@Override
	public final void onClick(View v) {
		
		ActionItem i = new ActionItem();
		i.actionId = 232;
		WeShopUserInfoView.setCurrentAction(userInfoView, 232);
		i.params = "FilterType=6";
		
		new ActionTask(WeShopUserInfoView.getActivity(userInfoView), i, 1, null, null, null).execute();
	}
}
