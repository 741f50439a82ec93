package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.MediaPlayerActivity;

public final class CloseClickListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public CloseClickListener( MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        activity.finish();
    }
}
