/*
 * Feeds a grid with one square image cell per ListItemData taken from the grid view's image items.
 * Each cell's layout and its image request are sized by the grid's cell size. Tapping a cell hands
 * its item to GridImageClickListener, which runs the item's action through the adapter's activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.component.MyGridImageView;
import com.weitao.eva.client1547758.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{
  ArrayList items;
  private CListGridView gridView;
  BaseActivity activity;

  public GridImageAdapter(CListGridView cListGridView, BaseActivity activity) {
    gridView = cListGridView;
    items = CListGridView.getImageItems(cListGridView);
    this.activity = activity;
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
    ListItemData listItemData = (ListItemData)items.get(position);
    MyGridImageView myGridImageView = null;
    if (view == null) {
      if (listItemData == null) {
        return myGridImageView;
      }
      myGridImageView = new MyGridImageView(activity, true);
      // Cells are square because both layout dimensions use the cell size; for example, a cell
      // size of 120 gives a 120 by 120 view.
      myGridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView)));
      myGridImageView.setAdjustViewBounds(false);
    } else {
      myGridImageView = (MyGridImageView)view;
    }
    // The URL builder and the loader both get the cell size as width and height, so the requested
    // image matches the square cell.
    activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, listItemData.imageUrl, CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView)), myGridImageView, activity.imageCache, CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView), null, 0);
    myGridImageView.setClickable(true);
    // A new listener is attached on every bind, so a recycled cell always acts on the item now at
    // this position.
    myGridImageView.setOnClickListener(new GridImageClickListener(this, listItemData));
    return myGridImageView;
  }

}
