/*
 * Opens the primary order page from the login view. If MyApplication has no primary order URL,
 * null or empty, a toast reports it and nothing is dispatched.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopLoginView;

public final class PrimaryOrderClickListener
  implements View.OnClickListener
{
  private WeShopLoginView loginView;

  public PrimaryOrderClickListener(WeShopLoginView loginView)
  {
    this.loginView = loginView;
  }

  @Override
  public final void onClick(View clicked)
  {
    if ((MyApplication.primaryOrderUrl == null) || (MyApplication.primaryOrderUrl.equals("")))
    {
      Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.weshop_order_url_missing), Toast.LENGTH_SHORT).show();
      return;
    }
    ActionItem actionItem = new ActionItem();
    // The action is built with kind 20, id 10 and the stored URL, and dispatched with the login
    // view's activity.
    actionItem.kind = 20;
    actionItem.actionId = 10;
    actionItem.url = MyApplication.primaryOrderUrl;
    ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.loginView), actionItem, null);
  }
}
