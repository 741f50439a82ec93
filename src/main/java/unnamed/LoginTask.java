/*
 * Sends the phone-and-code login request on a worker thread and posts a runnable for the outcome
 * to the login view's handler. On success it stores the returned token on the application before
 * the success runnable closes the screen.
 */
package unnamed;

import java.net.URLEncoder;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.view.WeShopLoginView;

final class LoginTask
  implements Runnable
{
  final LoginSubmitClickListener owner;

  LoginTask(LoginSubmitClickListener owner)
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
      String code = WeShopLoginView.getCodeInput(this.owner.loginView).getText().toString();
      // Phone and code are URL-encoded as UTF-8, so characters such as "+" or "&" cannot break the
      // query string.
      String url = ApiConstants.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone." + ApiConstants.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8")
          + "&code=" + URLEncoder.encode(code, "UTF-8") + ApiConstants.getCommonParams(activity);
      LoginResult result = new LoginResult(HttpClient.request(activity, url, 0, true, false));
      if (result.status.success)
      {
        // The token is stored here on the worker thread, before the success runnable is posted, so
        // it is set by the time the activity finishes.
        MyApplication.userToken = result.token;
        WeShopLoginView.getHandler(this.owner.loginView).post(new LoginSuccessRunnable(this, result));
      }
      else
        WeShopLoginView.getHandler(this.owner.loginView).post(new LoginFailureRunnable(this, result));
    }
    catch (Exception e)
    {
      // A failed request or an unreadable reply shows its error as a refusal does.
      e.printStackTrace();
      // The exception message may be null, and it is wrapped in the same result type that the
      // failure runnable reads.
      WeShopLoginView.getHandler(this.owner.loginView).post(new LoginFailureRunnable(this, new LoginResult(new LoadResult(e.getMessage()))));
    }
  }
}
