/*
 * Runnable that hides the personal center's loading view with GONE, so the view also stops taking
 * layout space.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterHideTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }

  public final void run()
  {
    WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
  }
}
