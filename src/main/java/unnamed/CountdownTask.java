/*
 * Counts down on the resend-code button, starting from the number of seconds passed to execute.
 * The button is disabled before the countdown starts and re-enabled with the resend label when it
 * ends. Each second's value is published to the UI thread and written into the button text.
 */
package unnamed;

import android.os.AsyncTask;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask<Integer, Integer, Void>
{
  private WeShopLoginView view;

  CountdownTask(WeShopLoginView loginView)
  {
    this.view = loginView;
  }

  @Override
  protected final Void doInBackground(Integer... seconds)
  {
    // publishes the remaining seconds once per second, down to zero
    for (int remaining = seconds[0]; remaining >= 0; remaining--)
    {
      Integer[] progress = new Integer[1];
      progress[0] = Integer.valueOf(remaining);
      publishProgress(progress);
      try
      {
        // A sleep that is interrupted is only logged, so that step can end early but the loop
        // still reaches zero.
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Void result)
  {
    WeShopLoginView.getCountdownButton(this.view).setEnabled(true);
    WeShopLoginView.getCountdownButton(this.view).setText(R.string.weshop_code_resend);
  }

  @Override
  protected final void onProgressUpdate(Integer... values)
  {
    // The "#" in the countdown string is replaced by the remaining seconds. Starting from 60 gives
    // 61 updates, from 60 down to 0.
    String text = WeShopLoginView.getActivity(this.view).getString(R.string.weshop_code_countdown).replace("#", String.valueOf(values[0]));
    WeShopLoginView.getCountdownButton(this.view).setText(text);
  }

  @Override
  protected final void onPreExecute()
  {
    WeShopLoginView.getCountdownButton(this.view).setEnabled(false);
  }
}
