/*
 * Validates the phone field before requesting a login code. An empty field or a length other than
 * 11 characters shows a long toast. Otherwise it starts the code request on a new thread and a
 * 60-second countdown on the resend button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopLoginView;

public final class PhoneCodeClickListener
  implements View.OnClickListener
{
  final WeShopLoginView loginView;

  public PhoneCodeClickListener(WeShopLoginView loginView)
  {
    this.loginView = loginView;
  }

  @Override
  public final void onClick(View clicked)
  {
    if (WeShopLoginView.getPhoneInput(this.loginView).getText().length() == 0)
      Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.weshop_phone_empty, Toast.LENGTH_LONG).show();
    else if (WeShopLoginView.getPhoneInput(this.loginView).getText().length() != 11)
      Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.weshop_phone_invalid, Toast.LENGTH_LONG).show();
    else
    {
      new Thread(new SendPhoneCodeTask(this)).start();
      CountdownTask countdownTask = new CountdownTask(this.loginView);
      Integer[] seconds = new Integer[1];
      seconds[0] = Integer.valueOf(60);
      // The countdown starts at once, without waiting for the request, so the button stays
      // disabled even if sending fails.
      countdownTask.execute(seconds);
    }
  }
}
