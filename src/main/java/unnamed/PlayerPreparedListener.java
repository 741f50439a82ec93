/*
 * Runs once the player is prepared. It hides the loading view, shows the time view, sets the
 * title, starts playback, and schedules a ProgressTimerTask on the activity's scheduler. The task
 * first runs after one second and then every second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.weitao.eva.client1547758.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener
{
    final MediaPlayerActivity activity;

    public PlayerPreparedListener(MediaPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer mp)
    {
        MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(activity).setText("film");
        mp.start();
        ProgressTimerTask progressTimerTask = new ProgressTimerTask(this);
        // The scheduler runs on its own thread, so ProgressTimerTask only posts the actual view
        // update to the activity's handler.
        MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(progressTimerTask, 1000L, 1000L, TimeUnit.MILLISECONDS);
    }
}
