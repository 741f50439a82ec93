/*
 * Builds the album screen: it inflates the album layout into itself and wires the activity's
 * gallery, index label and adapter from the "piclist" string array in the launching intent.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.AlbumActivity;
import com.weitao.eva.client1547758.R;

public final class AlbumView extends RelativeLayout
{
	final AlbumActivity albumActivity;

	public AlbumView(AlbumActivity albumActivity, Context context)
	{
	    super(context);
		this.albumActivity = albumActivity;
	    inflate(context, R.layout.album, this);
	    // The picture list must be stored first, since the index label and the adapter both read
	    // it.
	    AlbumActivity.setPicList(albumActivity, albumActivity.getIntent().getStringArrayExtra("piclist"));
	    AlbumActivity.setGallery(albumActivity, (Gallery)findViewById(R.id.articles));
	    AlbumActivity.setIndexView(albumActivity, (TextView)findViewById(R.id.numbers));
	    AlbumActivity.getIndexView(albumActivity).setText("1/" + AlbumActivity.getPicList(albumActivity).length);
	    AlbumActivity.setPagerAdapter(albumActivity, new AlbumPagerAdapter(albumActivity, albumActivity, AlbumActivity.getPicList(albumActivity)));
	    // Negative spacing makes neighbouring pictures overlap by one pixel.
	    AlbumActivity.getGallery(albumActivity).setSpacing(-1);
	    AlbumActivity.getGallery(albumActivity).setAdapter(AlbumActivity.getPagerAdapter(albumActivity));
	    // The select listener keeps the index label and the gallery's touchability in step with
	    // the current picture.
	    AlbumActivity.getGallery(albumActivity).setOnItemSelectedListener(new AlbumSelectListener(this, albumActivity));
	    albumActivity.setHeaderTitle(null, null);
	}
}
