/*
 * Seeks the player when the user drags the progress bar. Updates made in code, such as those from
 * ProgressUpdateRunnable, arrive with fromUser false and are ignored, so they never trigger a
 * seek.
 */
package unnamed;

import android.widget.SeekBar;

import com.weitao.eva.client1547758.MediaPlayerActivity;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    private MediaPlayerActivity activity;

    public ProgressSeekListener( MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onStopTrackingTouch( SeekBar seekBar) {
    }

    public final void onStartTrackingTouch( SeekBar seekBar) {
    }

    public final void onProgressChanged( SeekBar seekBar, int progress,
            boolean fromUser) {
        if (fromUser == true) {
            // The progress fraction is scaled to the clip length. For example, progress 250 of max
            // 1000 on a 200000 ms clip seeks to 50000 ms; 1.0D forces floating-point division.
            MediaPlayerActivity.getPlayer(activity).seekTo((int) (1.0D * progress / seekBar.getMax()
                    * MediaPlayerActivity.getPlayer(activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }
}
