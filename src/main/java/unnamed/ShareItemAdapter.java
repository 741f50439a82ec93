/*
 * List adapter for the share targets, binding each ShareItem's icon and text into a share_item
 * row. It reuses convertView and caches the two child views in a ViewHolder stored as the row's
 * tag, so findViewById runs only when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.ShareActivity;

import java.util.List;

public final class ShareItemAdapter
extends BaseAdapter {
	private ShareActivity activity;
	private Context context;
    /**
     * Elements are ShareItem objects; getView casts them without checking.
     */
    private List list;
    private LayoutInflater inflater;
    
    public ShareItemAdapter(
    		ShareActivity activity,
    		Context context,
    		List list) {
    	this.activity = activity;
    	this.context = context;
    	this.list = list;
    	inflater = LayoutInflater.from(this.context);
    }
    
    public final int getCount() {
        return list.size();
    }

    public final Object getItem(int position) {
        return list.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View v;
        // A row is inflated only when there is none to recycle, and its holder goes into the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder(this.activity);
            v = convertView = this.inflater.inflate(R.layout.share_item, null);
            viewHolder.iconView = (ImageView)convertView.findViewById(R.id.SharePageListItemIcon);
            viewHolder.textView = (TextView)convertView.findViewById(R.id.SharePageListItemText);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows carry the ViewHolder tag set on first inflation.
            viewHolder = (ViewHolder)convertView.getTag();
            v = convertView;
        }
        // icon is an Integer unboxed into setImageResource, so a null icon throws.
        viewHolder.iconView.setImageResource(((ShareItem)this.list.get(position)).icon);
        viewHolder.textView.setText(((ShareItem)this.list.get(position)).text);
        return v;
    }
}
