/*
 * Runs every second on the scheduler thread set up by PlayerPreparedListener. It posts a new
 * ProgressUpdateRunnable to the activity's handler so the views change only on the UI thread.
 */
package unnamed;

import com.weitao.eva.client1547758.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable
{
    final PlayerPreparedListener listener;

    ProgressTimerTask(PlayerPreparedListener playerPreparedListener)
    {
        listener = playerPreparedListener;
    }

    public final void run()
    {
        ProgressUpdateRunnable updateRunnable = new ProgressUpdateRunnable(this);
        MediaPlayerActivity.getHandler(listener.activity).post(updateRunnable);
    }
}
