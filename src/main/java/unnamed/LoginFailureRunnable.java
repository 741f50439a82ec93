package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopLoginView;

/**
 * Shows the server's status message when login is reported as not ok, or the error's when the
 * request itself failed.
 */
final class LoginFailureRunnable
  implements Runnable
{
  private LoginTask task;
  private LoginResult result;

  LoginFailureRunnable(LoginTask task, LoginResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.task.owner.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();
  }
}
