package unnamed;

import android.widget.Toast;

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
    Toast.makeText(WeShopEvaluationView.getActivity(this.owner.holder.view), 2131165189, 0).show();
    // The result must be set before finish so the calling activity receives this code.
    WeShopEvaluationView.getActivity(this.owner.holder.view).setResult(60235);
    WeShopEvaluationView.getActivity(this.owner.holder.view).finish();
  }
}
