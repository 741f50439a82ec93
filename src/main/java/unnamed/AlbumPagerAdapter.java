/*
 * Supplies gallery cells for a list of image paths: each non-empty path gets an album_item view
 * whose image is sized to the activity's image dimensions and loaded through the activity's loader
 * and cache, while an empty path yields a blank cell. The currentImage field holds whichever
 * ImageView was bound last.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weitao.eva.client1547758.AlbumActivity;
import com.weitao.eva.client1547758.R;

public final class AlbumPagerAdapter extends BaseAdapter
{
	private AlbumActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private ImageView currentImage;
	private String paths[];
	
	public AlbumPagerAdapter(AlbumActivity activity, Context context, String paths[])
	{
		this.activity = activity;
		this.context = context;
		this.paths = paths;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount()
	{
		return paths.length;
	}

	public final Object getItem(int position)
	{
		return paths[position];
	}

	public final long getItemId(int position)
	{
		// Every position reports id 0, so callers cannot tell items apart by id.
		return 0;
	}

	public final View getView(int position, View contentView, ViewGroup parent)
	{
		String path = paths[position];
		// An empty path gets an empty cell.
		if(!path.equals(""))
		{
			// A recycled view is reused only if it carries its ImageView tag; blank cells never
			// get a tag, so recycling one leads to a fresh inflate here.
			if(contentView == null || contentView.getTag() == null)
			{
			    contentView = inflater.inflate(R.layout.album_item, null);
			    currentImage = (ImageView)contentView.findViewById(R.id.image);
			    contentView.setTag(currentImage);
			} else
			{
				currentImage = (ImageView)contentView.getTag();
			}
			
            currentImage.getLayoutParams().width = activity.imageWidth;
            currentImage.getLayoutParams().height = activity.imageHeight;
            activity.imageLoader.loadImage(context, DialogFactory.buildImageUrl(context, path, activity.imageWidth, activity.imageHeight), currentImage, activity.imageCache, activity.imageWidth, activity.imageHeight, null, 0);
		}
		// An empty path returns a newly inflated, untagged cell instead of contentView, so no
		// image left in a recycled view can show in it.
		return path.equals("") ? inflater.inflate(R.layout.album_item, null) : contentView;
	}
}
