/*
 * Feeds ActionItem entries into list rows built from main_cart_item, sizing each icon URL to the
 * screen density and choosing a click handler per row. Rows are recycled through a ViewHolder kept
 * in the row's tag. Unless MyApplication.templateType is 26, the last row is turned into a fixed
 * options entry handled by OptionsClickListener, and the other rows use ItemDetailClickListener.
 * With 26, every row shows its own icon and a possible badge, and uses ActionClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.main;

import java.util.ArrayList;

public final class CartListAdapter extends BaseAdapter {
	/**
	 * activity and context are package-visible because the click listeners built here read them
	 * back from the adapter.
	 */
	final main activity;
	Context context;
	/**
	 * Every entry must be an ActionItem, since getView casts each one.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	
	public CartListAdapter(main activity,Context ctx, ArrayList aitems){
		super();
		this.activity=activity;
		context = ctx;
		items = aitems;
		inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// Positions serve as ids, so an id follows the position, not the item, when the list
		// changes.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem item = (ActionItem)items.get(position);
		ViewHolder holder;
		// A row is inflated fresh when there is no view to recycle or its tag is not a ViewHolder.
		// Otherwise the stored holder is reused and the findViewById lookups are skipped.
		if(convertView==null || convertView.getTag()==null || !(convertView.getTag() instanceof ViewHolder)){
			holder = new ViewHolder(this);
			convertView=inflater.inflate(R.layout.main_cart_item, null);
			
			convertView.findViewById(R.id.main_cart_inner);			
			
			holder.icon = (ImageView)convertView.findViewById(R.id.main_cart_icon);
			holder.title = (TextView)convertView.findViewById(R.id.main_cart_title);
			
			holder.badge = (TextView)convertView.findViewById(R.id.main_cart_badge);
			
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//获取屏幕密度，依据密度显示清晰图标
		DisplayMetrics metrics = new DisplayMetrics();
	    // Density is read from the activity's default display on every getView call.
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
	    // The URL's 32x32 segment is swapped by exact density value: 0.75 gives 48x48, 1 gives
	    // 64x64, 1.5 gives 96x96 and 2 gives 128x128. Any other density, e.g. 3.0, falls back to
	    // 64x64. A URL without 32x32 passes unchanged.
	    String newUrl = "";
	    if(metrics.density == 0.75)
	    	newUrl = (item.iconUrl).replace("32x32", "48x48");
		else if(metrics.density == 1)
			newUrl = (item.iconUrl).replace("32x32", "64x64");
	    else if(metrics.density == 1.5)
	    	newUrl = (item.iconUrl).replace("32x32", "96x96");
	    else if(metrics.density == 2)
	    	newUrl = (item.iconUrl).replace("32x32", "128x128");
	    else
	    	newUrl = (item.iconUrl).replace("32x32", "64x64");
	    
	    // The title is set before branching so that the options row below can overwrite it.
	    holder.title.setText(item.title);		
		if(MyApplication.templateType != 26){
			// The last position, e.g. 4 in a five-item list, ignores its item's icon and action
			// and becomes the more-options entry.
			if(position != items.size() - 1){
				activity.imageLoader.loadImage(context, DialogFactory.buildImageUrl(context, newUrl,0,0),holder.icon, null,0, 0, null ,0);			
				convertView.setOnClickListener(new ItemDetailClickListener(this, item));
			}
			else{
				holder.icon.setImageResource(R.drawable.main_cart_options);
				holder.title.setText(activity.getResources().getString(R.string.main_more_options));
				convertView.setOnClickListener(new OptionsClickListener(this));
			}
		}		
		else{
			activity.imageLoader.loadImage(context, DialogFactory.buildImageUrl(context, newUrl,0,0),holder.icon, null,0, 0, null ,0);
			
			//显示未读数目角标
			if(main.isBadgeEnabled(activity) && item.actionId == 250 && MyApplication.cartCount>0){
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setText(MyApplication.cartCount+"");
			}
			else{
				// Hiding the badge in every other case also clears a badge left visible on a
				// recycled row.
				holder.badge.setVisibility(View.GONE);
			}
			
			convertView.setOnClickListener(new ActionClickListener(this, item));
		}
		
		return convertView;		
	}
}
