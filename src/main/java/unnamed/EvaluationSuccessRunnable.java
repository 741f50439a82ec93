/*
 * Runs on the evaluation view's handler after the evaluation submit succeeds. It shows the success
 * toast, sets result code 60235 and closes the activity.
 */
package unnamed;

import android.widget.Toast;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;

final class EvaluationSuccessRunnable
  implements Runnable
{
  private EvaluationTask owner;

  EvaluationSuccessRunnable(EvaluationTask owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    Toast.makeText(WeShopEvaluationView.getActivity(this.owner.listener.view), R.string.evaluation_success, Toast.LENGTH_SHORT).show();
    // The result is set before finish, so it is delivered to the activity that started this one.
    WeShopEvaluationView.getActivity(this.owner.listener.view).setResult(60235);
    WeShopEvaluationView.getActivity(this.owner.listener.view).finish();
  }
}
