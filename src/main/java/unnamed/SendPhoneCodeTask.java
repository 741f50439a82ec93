/*
 * Requests a login code for the entered phone on a worker thread. It reads the JSON reply's
 * StatusInfo into a LoadResult and posts a message runnable to the login view's handler only when
 * there is something to report.
 */
package unnamed;

import java.net.URLEncoder;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopLoginView;

final class SendPhoneCodeTask
  implements Runnable
{
  final PhoneCodeClickListener owner;

  SendPhoneCodeTask(PhoneCodeClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopLoginView.getActivity(this.owner.loginView);
      String phone = WeShopLoginView.getPhoneInput(this.owner.loginView).getText().toString();
      String url = ApiConstants.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + ApiConstants.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8")
          + ApiConstants.getCommonParams(activity);
      // The reply must be a JSON object with a StatusInfo string. A non-JSON reply or a missing
      // key throws, which the catch below turns into an error message.
      LoadResult result = new LoadResult(new org.json.JSONObject(HttpClient.request(activity, url, 0, true, false)).getString("StatusInfo"));
      // Only a not-ok status reaches the user; success is silent. A failed request shows its error.
      if (!result.success)
        WeShopLoginView.getHandler(this.owner.loginView).post(new SendPhoneCodeResultRunnable(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // The exception message may be null, and it is passed on as the LoadResult text.
      WeShopLoginView.getHandler(this.owner.loginView).post(new SendPhoneCodeResultRunnable(this, new LoadResult(e.getMessage())));
    }
  }
}
