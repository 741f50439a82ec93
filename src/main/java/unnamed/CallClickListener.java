/*
 * Opens the phone dialer with the current card's phone number when the card's phone row is
 * clicked. MapCardRunnable installs it and supplies the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weitao.eva.client1547758.MapCardActivity;

final class CallClickListener implements View.OnClickListener
{
    private MapCardRunnable runnable;

    CallClickListener(MapCardRunnable mapCardRunnable)
    {
        runnable = mapCardRunnable;
    }

    public final void onClick(View view)
    {
        Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(runnable.activity).phone);
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        runnable.activity.startActivity(intent);
    }
}
