/*
 * Does nothing on click, and the login view passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeShopLoginView;

public final class LoginDialogClickListener
  implements DialogInterface.OnClickListener
{
  public LoginDialogClickListener(WeShopLoginView loginView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
