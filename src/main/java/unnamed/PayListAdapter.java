/*
 * List adapter that renders PaylistActivity's payment options, one row per entry with a logo and a
 * label. Each row gets a PayItemClickListener holding its position, which reads the same items
 * list the adapter shares with the activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.PaylistActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

//支付列表数据适配器
public final class PayListAdapter
extends BaseAdapter {
	final PaylistActivity activity;
	ArrayList items;
    Context context;
    private LayoutInflater inflater;
    
    public PayListAdapter(PaylistActivity activity, Context context) {
        this.activity = activity;
    	// Holds the activity's own list object, so both see the same entries.
    	items = activity.items;
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Ids are simply positions.
     */
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View view = this.inflater.inflate(R.layout.pay_list_item, null);
        ImageView logoImageView = (ImageView)view.findViewById(R.id.list_item_image);
        TextView labelTextView = (TextView)view.findViewById(R.id.pay_item_label);
        // The logo drawable is found by name from the type, e.g. type 2 looks up paylogo_2;
        // getIdentifier returns 0 when no such drawable exists.
        int resId = this.activity.getResources().getIdentifier(
        		"paylogo_" + ((PaylistItem)items.get(position)).type,
        		"drawable",
        		this.activity.getPackageName());
        logoImageView.setImageResource(resId);
        labelTextView.setText(((PaylistItem)items.get(position)).label);
        view.setOnClickListener(new PayItemClickListener(this, position));
        return view;
    }
}
