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

    public final void onStartTrackingTouch( SeekBar paramSeekBar) {
    }

    public final void onProgressChanged( SeekBar seekBar, int paramInt,
            boolean flag) {
        if (flag == true) {
            MediaPlayerActivity.getPlayer(activity).seekTo((int) (1.0D * paramInt / seekBar.getMax()
                    * MediaPlayerActivity.getPlayer(activity).getDuration()));
            seekBar.setProgress(paramInt);
        }
    }
}
