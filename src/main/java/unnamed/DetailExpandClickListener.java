/*
 * Handles clicks on the detail page's control with one of two outcomes, chosen by the page's
 * expanded flag. When the flag is set, it reveals the expand container and runs its animation.
 * Otherwise it shows the loading dialog and sends the cart-add request on a new thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailExpandClickListener
  implements View.OnClickListener
{
  final WeShopDetailPageView detailPage;

  public DetailExpandClickListener(WeShopDetailPageView detailPage)
  {
    this.detailPage = detailPage;
  }

  @Override
  public final void onClick(View clicked)
  {
    if (WeShopDetailPageView.isExpanded(this.detailPage))
    {
      WeShopDetailPageView.getExpandContainer(this.detailPage).setVisibility(View.VISIBLE);
      // Rotation is only set from Honeycomb on, because setRotation does not exist before that
      // level.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        WeShopDetailPageView.getExpandArrow(this.detailPage).setRotation(180.0F);
      ExpandAnimationTask animationTask = new ExpandAnimationTask(this.detailPage);
      int height = Math.abs(WeShopDetailPageView.getExpandContainer(this.detailPage).getHeight());
      Integer[] params = new Integer[2];
      params[0] = Integer.valueOf(height);
      params[1] = Integer.valueOf(15);
      // The task gets two values: the container's current height, made non-negative, and 15.
      animationTask.execute(params);
    }
    else
    {
      WeShopDetailPageView.getLoadingDialog(this.detailPage).show();
      // The dialog is shown first, so it is already up when the worker or its result runnables
      // dismiss it.
      new Thread(new AddToCartTask(this)).start();
    }
  }
}
