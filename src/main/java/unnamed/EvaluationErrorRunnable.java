/*
 * Runs on the evaluation view's handler after the evaluation submit fails. It passes the view, its
 * activity and the exception's message, which may be null, to showError.
 */
package unnamed;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;

final class EvaluationErrorRunnable
  implements Runnable
{
  private EvaluationTask owner;
  private Exception error;

  EvaluationErrorRunnable(EvaluationTask owner, Exception error)
  {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run()
  {
    WeShopEvaluationView evaluationView = this.owner.listener.view;
    BaseActivity activity = WeShopEvaluationView.getActivity(this.owner.listener.view);
    String message = this.error.getMessage();
    WeShopEvaluationView.showError(evaluationView, activity, message);
  }
}
