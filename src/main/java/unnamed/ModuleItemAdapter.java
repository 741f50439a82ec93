/*
 * Acts as both the adapter and the item click listener for a list of action items. getView reuses
 * any recycled TextView to show an item's title. A tap dispatches that item through
 * ActionDispatcher with the activity given to setData.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a natively shown module page: one line per item; a tap runs that item.
 */
public class ModuleItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	private ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private Activity activity;

	/** Takes the items of content; the list is redrawn by the caller. */
	public void setData(ModuleContent content, Activity activity)
	{
		// The list is held, not copied, and items start empty, so getCount is 0 until setData
		// runs.
		this.items = content.items;
		this.activity = activity;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView row = convertView instanceof TextView ? (TextView)convertView : new TextView(parent.getContext());
		row.setPadding(20, 24, 20, 24);
		row.setTextSize(16);
		row.setText(items.get(position).title);
		return row;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Before setData the list is empty, so no tap reaches here while activity is still null.
		ActionDispatcher.dispatch(activity, items.get(position), null);
	}
}
