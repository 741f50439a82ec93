/*
 * Serves rows from an ArrayList held by reference, not copied: getCount, getItem and getItemId
 * read that list directly, and the id is just the position. getView only forwards to the
 * subclass's buildView, so changes to the list show once notifyDataSetChanged is called.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weitao.eva.client1547758.BaseActivity;

import java.util.ArrayList;

/**
 * Base of the list adapters over an ArrayList of entries: getView hands each row to buildView.
 */
public abstract class BaseItemAdapter extends BaseAdapter
{
	/**
	 * May be null; CardListAdapter passes null here.
	 */
	protected final AdapterConfig config;
	private final ArrayList entries;

	public BaseItemAdapter(BaseActivity activity, AdapterConfig config, ArrayList entries)
	{
		this.config = config;
		this.entries = entries;
	}

	@Override
	public int getCount()
	{
		return entries.size();
	}

	@Override
	public Object getItem(int position)
	{
		return entries.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Final so no subclass can bypass buildView; the recycled convertView reaches buildView
	 * unchanged as its view argument.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		return buildView(position, convertView, parent);
	}

	/** Builds or rebinds the row at position (view is a recycled row or null). */
	public abstract View buildView(int position, View view, ViewGroup parent);
}
