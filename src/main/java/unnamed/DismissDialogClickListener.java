/*
 * Dismisses whichever dialog was clicked, whatever the button. The evaluation view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeShopEvaluationView;

public final class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  public DismissDialogClickListener(WeShopEvaluationView evaluationView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
