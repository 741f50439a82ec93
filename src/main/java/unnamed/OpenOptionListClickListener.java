/*
 * Click handler that opens OptionListActivity for a result, with extras that mark the request as
 * extended and as coming from the user info view. It also passes the view's hide-account setting
 * as a boolean.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.OptionListActivity;
import com.weitao.eva.client1547758.view.WeShopUserInfoView;

public final class OpenOptionListClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	
	public OpenOptionListClickListener(WeShopUserInfoView userInfoView){
		
		this.userInfoView=userInfoView;
	}

	@Override
	public final void onClick(View v) {
		
		Intent i = new Intent(WeShopUserInfoView.getActivity(userInfoView), OptionListActivity.class);
		i.putExtra("isExtends", true);
		i.putExtra("isFromUserInfo", true);
		// Only the strings "1" and "0" set HideAccount, to true and false; any other value leaves
		// the extra absent.
		if (WeShopUserInfoView.getHideAccount(userInfoView).equals("1")) {
		    i.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccount(userInfoView).equals("0")) {
		    i.putExtra("HideAccount", false);
		}
		WeShopUserInfoView.getActivity(userInfoView).startActivityForResult(i, BaseActivity.REQUEST_CODE);
	}
}
