/*
 * Runnable that fades the HTML mode activity's fade view from fully opaque to transparent over one
 * second and marks it GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.weitao.eva.client1547758.HtmlModeActivity;

public final class HtmlFadeRunnable implements Runnable
{
  private HtmlModeActivity activity;

  public HtmlFadeRunnable(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
	    AlphaAnimation alphaanimation = new AlphaAnimation(1F, 0.0F);
	    alphaanimation.setDuration(1000L);
	    HtmlModeActivity.getFadeView(activity).startAnimation(alphaanimation);
	    // Visibility is set right after the animation starts, not when it ends.
	    HtmlModeActivity.getFadeView(activity).setVisibility(View.GONE);
  }
}
