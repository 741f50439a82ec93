package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.OptionListActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

public final class OptionAdapter extends BaseAdapter {

    ArrayList items;
    final OptionListActivity activity;
    private LayoutInflater inflater;

    public OptionAdapter( OptionListActivity activity,
            Context paramContext, ArrayList paramArrayList) {
        this.activity = activity;
        items = new ArrayList();
        items = paramArrayList;
        inflater = (LayoutInflater) paramContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return ((OptionItem) items.get(position)).id;
    }

    public final View getView(int paramInt, View paramView,
            ViewGroup paramViewGroup) {
        OptionItem mItem = (OptionItem) items.get(paramInt);

        if (mItem != null) {
            OptionViewHolder mHolder;

            if ((paramView == null) || (paramView.getTag() == null)) {
                mHolder = new OptionViewHolder(this);
                paramView = this.inflater.inflate(R.layout.set_item, null);
                mHolder.title = ((TextView) paramView.findViewById(R.id.item_title));
                mHolder.icon = ((ImageView) paramView.findViewById(R.id.item_icon));
                paramView.setTag(mHolder);
            } else {
                mHolder = (OptionViewHolder) paramView.getTag();
            }

            mHolder.title.setText(mItem.title);
            if (activity.shiftMenuIcons) {
                // icons after the first one are taken from the next index
                switch (paramInt) {
                case 0:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+paramInt));
                    break;
                case 1:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(paramInt+1)));
                    break;
                case 2:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(paramInt+1)));
                    break;
                case 3:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(paramInt+1)));
                    break;

                case 4:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(paramInt+1)));
                    break;
                case 5:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(paramInt+1)));
                    break;

                }
            }
            else
                mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+paramInt));

            switch (mItem.id) {
            case 1:
                paramView.setOnClickListener(new HomeOptionClickListener(this));
                break;
            case 2:
                paramView.setOnClickListener(new AccountOptionClickListener(this));
                break;

            case 3:
                paramView.setOnClickListener(new SettingsOptionClickListener(this));
                break;

            case 4:
                paramView.setOnClickListener(new ShareOptionClickListener(this));
                break;
            case 5:
                paramView.setOnClickListener(new RefreshOptionClickListener(this));
                break;
            case 6:
                paramView.setOnClickListener(new AboutOptionClickListener(this));
                break;
            case 7:
                paramView.setOnClickListener(new ExitOptionClickListener(this));
            }
            paramView.setOnTouchListener(new OptionTouchListener(this, paramInt));
            activity.listView.setBackgroundResource(R.drawable.login_edt);
        }
        return paramView;
    }
}
