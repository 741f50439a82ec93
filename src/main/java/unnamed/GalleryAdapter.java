/*
 * BaseAdapter for an android.widget.Gallery that takes its item list from
 * CListGalleryView.getItems. Every call builds a new screen-wide vertical page, and convertView is
 * never reused. A ListItemData entry gets an image, loaded through the host's imageLoader, with a
 * title below it. Every other entry gets a spinner.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.CListGalleryView;

import java.util.ArrayList;

/**
 * Gallery pages of pictures (ListItemData: picture over title); a LoadingSection shows a spinner.
 */
public class GalleryAdapter extends BaseAdapter
{
	ArrayList items;
	private final BaseActivity host;

	public GalleryAdapter(CListGalleryView galleryView, BaseActivity host)
	{
		this.host = host;
		items = CListGalleryView.getItems(galleryView);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Object entry = items.get(position);
		LinearLayout page = new LinearLayout(host);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setGravity(Gravity.CENTER);
		page.setLayoutParams(new Gallery.LayoutParams(host.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		// Any entry that is not ListItemData, including a LoadingSection, becomes a spinner-only
		// page.
		if (entry instanceof LoadingSection || !(entry instanceof ListItemData))
		{
			page.addView(new ProgressBar(host));
			return page;
		}
		ListItemData picture = (ListItemData)entry;
		ImageView image = new ImageView(host);
		image.setAdjustViewBounds(true);
		// Height 0 with weight 1 gives the image all the vertical space the title leaves.
		page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// An empty imageUrl skips loading and leaves the image blank. Otherwise the image is
		// requested at screen width.
		if (picture.imageUrl.length() > 0)
			host.imageLoader.loadImage(host, DialogFactory.buildImageUrl(host, picture.imageUrl, host.screenWidth, 0), image, host.imageCache, host.screenWidth, 0, null, 0);
		TextView title = new TextView(host);
		title.setGravity(Gravity.CENTER);
		title.setText(picture.title);
		page.addView(title);
		return page;
	}
}
