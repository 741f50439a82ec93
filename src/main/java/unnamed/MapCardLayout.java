/*
 * Builds the map business-card screen. It inflates layout_card and hands each view (icon, name,
 * address, website, phone and the clickable phone row) to MapCardActivity through its static
 * setters. Only then does it ask the activity to load the card info. MapCardRunnable reads these
 * same views through the matching getters, so they must be registered before it runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.MapCardActivity;
import com.weitao.eva.client1547758.R;

public final class MapCardLayout extends LinearLayout
{
    public MapCardLayout(MapCardActivity mapCardActivity, Context context)
    {
        super(context);
        inflate(context, R.layout.layout_card, this);
        MapCardActivity.setIconView(mapCardActivity, (ImageView)findViewById(R.id.image_icon));
        MapCardActivity.setNameView(mapCardActivity, (TextView)findViewById(R.id.biz_name));
        MapCardActivity.setAddressView(mapCardActivity, (TextView)findViewById(R.id.address));
        MapCardActivity.setWebsiteView(mapCardActivity, (TextView)findViewById(R.id.web));
        MapCardActivity.setPhoneView(mapCardActivity, (TextView)findViewById(R.id.phone));
        MapCardActivity.setPhoneLayout(mapCardActivity, (RelativeLayout)findViewById(R.id.RL_layout));
        // Called last, after every view reference has been stored.
        MapCardActivity.loadCardInfo(mapCardActivity);
    }
}
