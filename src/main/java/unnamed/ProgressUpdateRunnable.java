/*
 * Refreshes the time text and the seek bar from the player's current position on the UI thread.
 * Nothing changes while the player is paused or stopped.
 */
package unnamed;

import android.media.MediaPlayer;

import com.weitao.eva.client1547758.MediaPlayerActivity;

final class ProgressUpdateRunnable implements Runnable 
{
    private ProgressTimerTask timerTask;

    ProgressUpdateRunnable(ProgressTimerTask progressTimerTask)
    {
        timerTask = progressTimerTask;
    }

    public final void run()
    {
        MediaPlayer mediaPlayer = MediaPlayerActivity.getPlayer(timerTask.listener.activity);
        // The early return also keeps a paused player's bar where the user left it.
        if (!mediaPlayer.isPlaying())
            return;
        float position = MediaPlayerActivity.getPlayer(timerTask.listener.activity).getCurrentPosition();
        int duration = MediaPlayerActivity.getPlayer(timerTask.listener.activity).getDuration();
        MediaPlayerActivity.getTimeView(timerTask.listener.activity)
                .setText(MediaPlayerActivity.formatTime((int) position) + " / " + MediaPlayerActivity.formatTime(duration));
        // position is a float, so the fraction survives the division. For example, 30000 ms of
        // 120000 ms on a max of 1000 gives progress 250.
        MediaPlayerActivity.getSeekBar(timerTask.listener.activity)
                .setProgress((int) (position / duration * MediaPlayerActivity.getSeekBar(timerTask.listener.activity).getMax()));
    }
}
