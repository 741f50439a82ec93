/*
 * Fills the map card from the loaded card info. It requests the icon image at the activity's image
 * width and height, passing defaultImage. It sets the name, address, website and phone text, makes
 * the phone row open the dialer through CallClickListener, and uses the business name as the
 * header title. Because it touches views, it must run on the UI thread.
 */
package unnamed;

import com.weitao.eva.client1547758.MapCardActivity;

public final class MapCardRunnable implements Runnable
{
    final MapCardActivity activity;

    public MapCardRunnable(MapCardActivity mapCardActivity)
    {
        activity = mapCardActivity;
    }

    public final void run()
    {
        // The same width and height are passed both to build the image URL and to the loader.
        activity.imageLoader.loadImage(activity,
                DialogFactory.getImageUrl(activity,
                        MapCardActivity.getCardInfo(activity).imageUrl,
                        MapCardActivity.getImageWidth(activity),
                        MapCardActivity.getImageHeight(activity)),
                MapCardActivity.getIconView(activity), activity.defaultImage,
                MapCardActivity.getImageWidth(activity), MapCardActivity.getImageHeight(activity), null, 0);
        MapCardActivity.getNameView(activity).setText(MapCardActivity.getCardInfo(activity).name);
        MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
        MapCardActivity.getWebsiteView(activity).setText(MapCardActivity.getCardInfo(activity).website);
        MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);
        // The listener holds this runnable to reach the activity and its current card info when
        // clicked.
        CallClickListener listener = new CallClickListener(this);
        MapCardActivity.getPhoneLayout(activity).setOnClickListener(listener);
        activity.setHeaderTitle(MapCardActivity.getCardInfo(activity).name, null);
    }
}
