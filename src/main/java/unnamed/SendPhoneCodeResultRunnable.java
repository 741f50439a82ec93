package unnamed;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopLoginView;

/**
 * Passes the message of a failed code request (the server's, or the error's when the request
 * itself failed) to the login view's message display.
 */
final class SendPhoneCodeResultRunnable
  implements Runnable
{
  private SendPhoneCodeTask task;
  private LoadResult response;

  SendPhoneCodeResultRunnable(SendPhoneCodeTask task, LoadResult response)
  {
    this.task = task;
    this.response = response;
  }

  @Override
  public final void run()
  {
    WeShopLoginView loginView = this.task.owner.loginView;
    BaseActivity activity = WeShopLoginView.getActivity(this.task.owner.loginView);
    String message = this.response.message;
    WeShopLoginView.showMessage(loginView, activity, message);
  }
}
