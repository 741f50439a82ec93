package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListGridView;

import java.util.ArrayList;

/**
 * Adapter for tab entries, each an ActionItem. The selected tab's title gets its own colour.
 */
public final class TabAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  final CListGridView gridView;

  public TabAdapter(CListGridView cListGridView, ArrayList arrayList) {
    gridView = cListGridView;
    items = arrayList;
    inflater = (LayoutInflater)CListGridView.getActivity(cListGridView).getSystemService("layout_inflater");
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int n) {
    return items.get(n);
  }

  @Override
  public final long getItemId(int n) {
    return n;
  }

  @Override
  public final View getView(int n, View view, ViewGroup viewGroup) {
    TabViewHolder tabViewHolder;
    ActionItem actionItem = (ActionItem)items.get(n);
    // A null entry returns the convert view unchanged, which may be null.
    if (actionItem != null) {
      // A recycled view without a holder tag is inflated anew. With a null parent, the layout
      // root's params are not applied.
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
      if (CListGridView.getSelectedTab(gridView) == n) {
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
      // The listener sits on the title view and is replaced on every bind.
      tabViewHolder.titleView.setOnClickListener(new TabClickListener(this, actionItem));
    }
    return view;
  }

}
