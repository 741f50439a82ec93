/*
 * Runs on the login view's handler after a successful login. It shows the server's status message,
 * then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.view.WeShopLoginView;

final class LoginSuccessRunnable
  implements Runnable
{
  private LoginTask task;
  private LoginResult result;

  LoginSuccessRunnable(LoginTask task, LoginResult result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopLoginView.getActivity(this.task.owner.loginView), this.result.status.message, Toast.LENGTH_SHORT).show();
    WeShopLoginView.getActivity(this.task.owner.loginView).finish();
  }
}
