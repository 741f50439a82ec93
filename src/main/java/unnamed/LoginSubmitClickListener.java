/*
 * Handles the login submit button. It hides the soft keyboard using the code field's window token
 * and starts a LoginTask on a new thread.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopLoginView;

public final class LoginSubmitClickListener
  implements View.OnClickListener
{
  final WeShopLoginView loginView;

  public LoginSubmitClickListener(WeShopLoginView loginView)
  {
    this.loginView = loginView;
  }

  @Override
  public final void onClick(View clicked)
  {
    WeShopLoginView.getInputMethodManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.loginView).getWindowToken(), 0);
    // No input is checked here, and each click starts a separate request thread.
    new Thread(new LoginTask(this)).start();
  }
}
