/*
 * Opens the product on the detail page by dispatching the page's detail item action with the
 * page's activity.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailOpenClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public DetailOpenClickListener(WeShopDetailPageView detailPage)
  {
    this.view = detailPage;
  }

  @Override
  public final void onClick(View clicked)
  {
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetailItem(this.view).item, null);
  }
}
