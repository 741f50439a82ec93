/*
 * Supplies the tab strip of a CListGridView from a list of ActionItems. It inflates tab_item rows
 * and keeps their title and icon views in a TabViewHolder stored as the row's tag. Each bind
 * colors the title by whether its position is the grid's selected tab and sets the icon from
 * iconType. It also attaches a TabClickListener that switches the grid to that tab.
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
import com.weitao.eva.client1547758.view.CListGridView;

import java.util.ArrayList;

public final class TabAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  final CListGridView gridView;

  public TabAdapter(CListGridView cListGridView, ArrayList arrayList) {
    gridView = cListGridView;
    items = arrayList;
    inflater = (LayoutInflater)CListGridView.getActivity(cListGridView).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    TabViewHolder tabViewHolder;
    ActionItem actionItem = (ActionItem)items.get(position);
    if (actionItem != null) {
      // A recycled view without a holder tag is inflated afresh, so the cast below only meets
      // views this adapter has tagged.
      if (view == null || view.getTag() == null) {
        tabViewHolder = new TabViewHolder(this);
        view = inflater.inflate(R.layout.tab_item, null);
        tabViewHolder.titleView = (TextView)view.findViewById(R.id.tab_title);
        tabViewHolder.iconView = (ImageView)view.findViewById(R.id.tab_icon);
        view.setTag(tabViewHolder);
      } else {
        tabViewHolder = (TabViewHolder)view.getTag();
      }
      // highlight the selected tab
      if (CListGridView.getSelectedTab(gridView) == position) {
        tabViewHolder.titleView.setTextColor(gridView.getResources().getColor(R.color.tab_title_selected));
      } else {
        tabViewHolder.titleView.setTextColor(gridView.getResources().getColor(R.color.tab_title_normal));
      }
      // Only iconType 10 and 11 set an icon. Other types show none.
      if (actionItem.iconType == 10) {
        tabViewHolder.iconView.setImageResource(R.drawable.tab_icon_kind10);
      } else if (actionItem.iconType == 11) {
        tabViewHolder.iconView.setImageResource(R.drawable.tab_icon_kind11);
      } else {
        tabViewHolder.iconView.setImageDrawable(null);
      }
      tabViewHolder.titleView.setText(actionItem.title);
      // The listener sits on the title view only, so taps elsewhere in the row do not switch tabs.
      tabViewHolder.titleView.setOnClickListener(new TabClickListener(this, actionItem));
    }
    // For a null item, the passed view is returned unchanged, which is null when nothing was
    // recycled.
    return view;
  }

}
