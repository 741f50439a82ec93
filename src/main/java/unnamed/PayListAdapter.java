package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.PaylistActivity;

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
    	items = activity.items;
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        View view = v = this.inflater.inflate(2130903140, null);
        ImageView logoImageView = (ImageView)v.findViewById(2131362033);
        TextView labelTextView = (TextView)view.findViewById(2131361826);
        int resId = this.activity.getResources().getIdentifier(
        		"paylogo_" + ((PaylistItem)items.get(position)).type,
        		"drawable",
        		this.activity.getPackageName());
        logoImageView.setImageResource(resId);
        labelTextView.setText(((PaylistItem)items.get(position)).label);
        view.setOnClickListener(new PayItemClickListener(this, position));
        return v;
    }
}
