/*
 * Supplies the rows of the option menu list. Each OptionItem becomes a set_item row with its
 * title, a numbered menu icon and a click listener chosen by the item id, plus a touch listener
 * that knows the row's position. The adapter reads the owning activity's shiftMenuIcons flag and
 * listView on every bind.
 */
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
            Context context, ArrayList optionItems) {
        this.activity = activity;
        items = new ArrayList();
        // The caller's list is kept as is, so items added to it later appear once the list is
        // redrawn.
        items = optionItems;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The row id is the item's own id, not its position, matching the id switch in getView.
     */
    public final long getItemId(int position) {
        return ((OptionItem) items.get(position)).id;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        OptionItem mItem = (OptionItem) items.get(position);

        if (mItem != null) {
            OptionViewHolder mHolder;

            // A recycled row is reused only if its tag holds a view holder. Otherwise a new row is
            // inflated and its title and icon views are cached in an OptionViewHolder, which
            // avoids repeated findViewById calls.
            if ((convertView == null) || (convertView.getTag() == null)) {
                mHolder = new OptionViewHolder(this);
                convertView = this.inflater.inflate(R.layout.set_item, null);
                mHolder.title = ((TextView) convertView.findViewById(R.id.item_title));
                mHolder.icon = ((ImageView) convertView.findViewById(R.id.item_icon));
                convertView.setTag(mHolder);
            } else {
                mHolder = (OptionViewHolder) convertView.getTag();
            }

            mHolder.title.setText(mItem.title);
            // Example: position 0 loads icon_menu0, position 1 loads icon_menu2 and position 5
            // loads icon_menu6, so icon_menu1 is not used in this mode. Positions above 5 have no
            // case here.
            if (activity.shiftMenuIcons) {
                // icons after the first one are taken from the next index
                switch (position) {
                case 0:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+position));
                    break;
                case 1:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(position+1)));
                    break;
                case 2:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(position+1)));
                    break;
                case 3:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(position+1)));
                    break;

                case 4:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(position+1)));
                    break;
                case 5:
                    mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+(position+1)));
                    break;

                }
            }
            else
                mHolder.icon.setImageResource(ImageCompressor.getDrawableId(activity, "icon_menu"+position));

            // Item ids 1 to 7 map to the home, account, settings, share, refresh, about and exit
            // listeners. Any other id sets no click listener here.
            switch (mItem.id) {
            case 1:
                convertView.setOnClickListener(new HomeOptionClickListener(this));
                break;
            case 2:
                convertView.setOnClickListener(new AccountOptionClickListener(this));
                break;

            case 3:
                convertView.setOnClickListener(new SettingsOptionClickListener(this));
                break;

            case 4:
                convertView.setOnClickListener(new ShareOptionClickListener(this));
                break;
            case 5:
                convertView.setOnClickListener(new RefreshOptionClickListener(this));
                break;
            case 6:
                convertView.setOnClickListener(new AboutOptionClickListener(this));
                break;
            case 7:
                convertView.setOnClickListener(new ExitOptionClickListener(this));
            }
            // A new touch listener is set on every bind so it always carries the current position,
            // including on recycled rows.
            convertView.setOnTouchListener(new OptionTouchListener(this, position));
            activity.listView.setBackgroundResource(R.drawable.login_edt);
        }
        return convertView;
    }
}
