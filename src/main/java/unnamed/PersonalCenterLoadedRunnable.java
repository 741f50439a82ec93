/*
 * Applies a finished personal center load to its view's shared data object and labels, reaching
 * them through the view's static accessors. Both labels take their text from string resources. The
 * retry counter lives in the shared data, so it keeps counting across loads.
 */
package unnamed;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopPersonalCenterView;

/**
 * Runs after the personal center data load. It marks the data loaded, updates the two status
 * labels and keeps the newest snapshot.
 */
final class PersonalCenterLoadedRunnable
  implements Runnable
{
  private PersonalCenterLoadTask owner;
  private PersonalCenterData info;

  PersonalCenterLoadedRunnable(PersonalCenterLoadTask owner, PersonalCenterData info)
  {
    this.owner = owner;
    this.info = info;
  }

  public final void run()
  {
    // Marks the shared data as loaded before the labels change.
    WeShopPersonalCenterView.getData(this.owner.view).loaded = true;
    // The post-increment shows the current retry count, then bumps it: a count of 2 is displayed,
    // and the stored value becomes 3.
    WeShopPersonalCenterView.getInfoText(this.owner.view).setText(WeShopPersonalCenterView.getContext(this.owner.view).getResources().getString(R.string.weshop_center_refresh_count) + " " + WeShopPersonalCenterView.getData(this.owner.view).retryCount++);
    // Only the resource text is shown here; unlike the first label, it adds no number.
    WeShopPersonalCenterView.getStatusText(this.owner.view).setText(WeShopPersonalCenterView.getContext(this.owner.view).getResources().getString(R.string.weshop_center_up_to_date));
    // A null snapshot leaves the previously cached one in place.
    if (this.info.snapshot != null)
    {
      WeShopPersonalCenterView.getData(this.owner.view).cachedSnapshot = this.info.snapshot;
    }
  }
}
