package unnamed;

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
    // 8 is View.GONE, so the view also stops taking layout space.
    WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(8);
  }
}
