package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopPersonalCenterView;

/**
 * Hides the personal center loading view once loading is done.
 */
public final class PersonalCenterHideTask
  implements Runnable
{
  private WeShopPersonalCenterView view;

  public PersonalCenterHideTask(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }

  public final void run()
  {
    WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
  }
}
