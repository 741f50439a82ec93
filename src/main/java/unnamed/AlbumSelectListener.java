/*
 * Keeps the album's gallery touchable only while the first picture is selected, and rewrites the
 * index label on each selection change.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weitao.eva.client1547758.AlbumActivity;

final class AlbumSelectListener implements AdapterView.OnItemSelectedListener
{
    private AlbumView owner;

    AlbumSelectListener(AlbumView owner, AlbumActivity activity)
    {
        this.owner = owner;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        if(position == 0)
        	owner.albumActivity.gallery.setTouchable(true);
        else
        	owner.albumActivity.gallery.setTouchable(false);

        // Position is zero-based, so position 2 of five pictures shows "3/5".
        AlbumActivity.getIndexView(owner.albumActivity).setText("" + (position + 1) + "/" + AlbumActivity.getPicList(owner.albumActivity).length);
    }

    public final void onNothingSelected(AdapterView parent)
    {
    }
}
