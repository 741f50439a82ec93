/*
 * Toggles media playback from the play button. A playing player is paused and shows the play icon;
 * a paused one is started and shows the pause icon. The icon therefore always shows what the next
 * tap will do.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.MediaPlayerActivity;
import com.weitao.eva.client1547758.R;

public final class PlayToggleClickListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    public PlayToggleClickListener( MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The icon is changed before the player call, so the button updates even if that call is
        // slow.
        if (MediaPlayerActivity.getPlayer(activity).isPlaying() == true) {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.ic_mp_play_btn);
            MediaPlayerActivity.getPlayer(activity).pause();
        } else {
            MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.ic_mp_pause_btn);
            MediaPlayerActivity.getPlayer(activity).start();
        }
    }
}
