/*
 * Runs when the more-options row is clicked. It opens OptionListActivity for a result, passing
 * isExtends true and the app data's hideAccount flag. The result returns to the main activity
 * under BaseActivity.REQUEST_CODE.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.OptionListActivity;
import com.weitao.eva.client1547758.main;

final class OptionsClickListener implements View.OnClickListener {
	private CartListAdapter adapter;
	
	OptionsClickListener(CartListAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public final void onClick(View v) {
		//打开扩展菜单
		Intent intentOption = new Intent(adapter.activity, OptionListActivity.class);
		intentOption.putExtra("isExtends", true);
		intentOption.putExtra("HideAccount", main.getAppData(adapter.activity).hideAccount);
		
		adapter.activity.startActivityForResult(intentOption, BaseActivity.REQUEST_CODE);
	}
}
