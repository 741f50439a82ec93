/*
 * Gallery adapter over the row list obtained from a CListGalleryView. Every getView call builds a
 * new view, ignoring convertView, sized to the screen width. Anything that is not a ContentItem
 * gets a spinner; otherwise the result is a scrolling page with a bold title above the HTML text.
 */
package unnamed;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.view.CListGalleryView;

import java.util.ArrayList;

/**
 * Gallery pages of text (ContentItem: title and HTML text); a LoadingRow shows a spinner.
 */
public class RowAdapter extends BaseAdapter
{
	ArrayList rows;
	private final BaseActivity host;

	public RowAdapter(CListGalleryView galleryView, BaseActivity host)
	{
		this.host = host;
		rows = CListGalleryView.getRows(galleryView);
	}

	@Override
	public int getCount()
	{
		return rows.size();
	}

	@Override
	public Object getItem(int position)
	{
		return rows.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Object entry = rows.get(position);
		// The LoadingRow test is also covered by the second test: any non-ContentItem entry,
		// including null, gets the spinner.
		if (entry instanceof LoadingRow || !(entry instanceof ContentItem))
		{
			ProgressBar spinner = new ProgressBar(host);
			spinner.setLayoutParams(new Gallery.LayoutParams(host.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			return spinner;
		}
		ContentItem row = (ContentItem)entry;
		ScrollView page = new ScrollView(host);
		page.setLayoutParams(new Gallery.LayoutParams(host.screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView text = new TextView(host);
		text.setGravity(Gravity.TOP);
		// Padding is in pixels, so its visible size depends on screen density.
		text.setPadding(16, 16, 16, 16);
		// title and text are inserted into the HTML as they are, so any markup in them is
		// rendered.
		text.setText(Html.fromHtml("<b>" + row.title + "</b><br/>" + row.text));
		page.addView(text);
		return page;
	}
}
